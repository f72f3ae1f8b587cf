/*
 * Does the same page scaling as InnerBuyViewPagerTransformer but with a 0.9 floor, so neighboring
 * pages shrink only slightly. pivotY is mid-height and pivotX sits on the edge facing the center.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformerB : ViewPager2.PageTransformer {

    private val mMinScale: Float = 0.9f
    private val mDefaultScale: Float = 1f

    override fun transformPage(view: View, position: Float) {
        val width = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (width / 2).toFloat()
        // Pages further than one page away keep the floor scale.
        if (position < -1) { // [-Infinity,-1)
            // 已经跳出屏幕
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = width.toFloat()
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0)
                // 从默认缩放值到最小缩放值
                val scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = width.toFloat()
            } else { // [0,1]
                // 从最小缩放值到默认缩放值
                val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = 0f
            }
        } else { // (1,+Infinity]
            // 已经跳出屏幕
            view.pivotX = 0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }
}
