package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 可知滚动开始与停止的 ScrollView：位置停止变化 100ms 后视为停止
 */
class ScrollStateScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    interface ScrollStateListener {
        fun onScrollStart()

        fun onScrollStop()
    }

    private var listener: ScrollStateListener? = null
    private var scrolling = false
    /**
     * Runs 100ms after the last position change. Clearing the flag lets the next change report a
     * start again.
     */
    private val stopCheck = Runnable {
        scrolling = false
        listener?.onScrollStop()
    }

    fun setScrollStateListener(listener: ScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            listener?.onScrollStart()
        }
        // Each change pushes the check back, so stop fires only after the position has held still
        // for 100ms.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, 100)
    }
}
