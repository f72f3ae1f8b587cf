/*
 * A full-screen tip popup that inflates its layout into itself, swallows taps on its root and
 * tints the host Activity's navigation bar. Tapping the close view records a click event and calls
 * dismiss(), which only notifies dismissListener. Removing the view is left to that listener. Each
 * attach to a window records a popup display event.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder

import kotlin.jvm.JvmOverloads

import unnamed.DramaEventTracker

/**
 * 快手新用户提示弹窗
 */
class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    companion object{
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(),byteArrayOf())
    }
    /**
     * Set by the inflation in init. The lazy views below read it, so they must not be touched
     * before that.
     */
    private lateinit var rootView: View


    private val tipRootLayout by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val closeView by lazy {
        rootView.findViewById<View>(R.id.close_v)
    }

    private val animatorView by lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)
    }



    /**
     * If null, dismiss() has no effect and the popup stays on screen.
     */
    var dismissListener: OnDismissListener? = null

    interface OnDismissListener {
        /**
         * 监听弹窗关闭
         */
        fun onDismiss(selfView: View)
    }

    /**
     * Inflation has to come first, because the lazy lookups below need rootView.
     */
    init {
        //初始化布局
        rootView =
            LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)


        // 消费点击事件
        tipRootLayout?.setOnClickListener {

        }
        // Builds a DramaProgress with source type 2 for the tracker, then dismisses.
        closeView?.setOnClickListener {
            val dramaProgress = DramaProgress()
            dramaProgress.dramaSourceType = 2
            DramaEventTracker.trackPopupClickEvent(dramaProgress, StringDecoder.decode(byteArrayOf(),byteArrayOf()),0, "", StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            dismiss()
        }


        // Tinting is skipped when no Activity can be found from the context.
        getActivity()?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }

    }

    /**
     * Casts the context directly when it is an Activity. Otherwise ActivityUtils resolves it from
     * the context, and the result may still be null.
     */
    private fun getActivity(): Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        return activity ?: ActivityUtils.getActivityByContext(context)
    }


    /**
     * Offsets by the animator's stroke width and truncates. For example, topMargin 100 with
     * strokeWidth 4.5f gives 95.
     */
    fun setAnimatorTopMargin(topMargin: Int) {
        val layoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = (topMargin - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = layoutParams
    }

    fun dismiss() {
        dismissListener?.onDismiss(this)
    }

    /**
     * Runs on every attach, so re-attaching the same view records another display event.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dramaProgress = DramaProgress()
        dramaProgress.dramaSourceType = 2
        DramaEventTracker.trackPopupOnlyEvent(dramaProgress,StringDecoder.decode(byteArrayOf(),byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(),byteArrayOf()))

    }

}
