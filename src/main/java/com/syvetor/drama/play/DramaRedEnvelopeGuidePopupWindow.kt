package com.syvetor.drama.play

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.syvetor.drama.R

/**
 * 看剧赚红包的引导浮层：每看满一轮集数时在播放页底部提示一次，点按即关闭
 */
class DramaRedEnvelopeGuidePopupWindow(private val activity: Activity) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        contentView = TextView(activity).apply {
            setText(R.string.drama_red_envelope_guide)
            setTextColor(Color.BLACK)
            setBackgroundColor(0xFFFFB300.toInt())
            setPadding(32, 16, 32, 16)
            setOnClickListener { dismiss() }
        }
        isOutsideTouchable = true
    }

    fun show(unlockIndex: Int) {
        if (activity.isFinishing) return
        showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 240)
    }
}
