/*
 * Wraps RecyclerView's nested scrolling and touch interception so that most calls log their
 * arguments and the superclass result through LogUtils under TAG. Each override then returns that
 * result unchanged, so scrolling behaves as in a plain RecyclerView. Message pieces come from
 * StringDecoder and are joined with the numbers by string concatenation. The two fling overrides
 * only delegate and log nothing.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

/**
 * RecyclerView that logs its nested scrolling calls and their results.
 */
class NestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Tag passed to every LogUtils call in this class; it is built once per instance, at
     * construction.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var minTop = DimensionUtils.getPixelSize(R.dimen.gz_dp_84)

    /**
     * Pure delegation with no logging.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Pure delegation with no logging, like dispatchNestedFling.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Logs dx, dy and type before calling super, and logs the dispatch result after it.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+dx+StringDecoder.decode(byteArrayOf(), byteArrayOf())+dy+StringDecoder.decode(byteArrayOf(), byteArrayOf())+type)
        // This logs consumed as it is before super fills it. For example, if a parent takes 30 of
        // dy=50, consumed[1] becomes 30 only after this line. The array is read at [0] and [1], so
        // a non-null array needs at least two entries.
        consumed?.let { LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+it[0]+ StringDecoder.decode(byteArrayOf(), byteArrayOf())+ it[1])}
        // Super returns true when a nested scrolling parent consumed part of the delta.
        val dispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+dispatchNestedPreScroll)
        return dispatchNestedPreScroll
    }

    /**
     * Overload without a type argument; it logs the four deltas, then the result from super.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+dxConsumed+ StringDecoder.decode(byteArrayOf(), byteArrayOf())+ dyConsumed +StringDecoder.decode(byteArrayOf(), byteArrayOf())+dxUnconsumed+StringDecoder.decode(byteArrayOf(), byteArrayOf())+ dyUnconsumed)
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+dispatchNestedScroll)
        return dispatchNestedScroll
    }

    /**
     * Reads the flag from super and writes a log entry on every call.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val nestedScrollingEnabled = super.isNestedScrollingEnabled()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+nestedScrollingEnabled)
        return nestedScrollingEnabled
    }

    /**
     * Super runs first, so the logged value is the real interception decision.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        ev?.let {
            // Only DOWN, MOVE and UP are logged; other actions, such as CANCEL, and a null event
            // pass without a log entry but still return super's result.
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+onInterceptTouchEvent)
                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+onInterceptTouchEvent)
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+onInterceptTouchEvent)
                }
            }
        }

        return onInterceptTouchEvent
    }


    /**
     * The requested value is logged before super applies it.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+enabled)
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * The log shows axes, type and whether super found a parent that accepted the nested scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val startNestedScroll = super.startNestedScroll(axes, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+axes+StringDecoder.decode(byteArrayOf(), byteArrayOf())+type+StringDecoder.decode(byteArrayOf(), byteArrayOf())+startNestedScroll)
        return startNestedScroll
    }

    /**
     * Overload with an input type; it logs the four deltas plus type before super, then the
     * result.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+dxConsumed+ StringDecoder.decode(byteArrayOf(), byteArrayOf())+ dyConsumed +StringDecoder.decode(byteArrayOf(), byteArrayOf())+dxUnconsumed+StringDecoder.decode(byteArrayOf(), byteArrayOf())+ dyUnconsumed +StringDecoder.decode(byteArrayOf(), byteArrayOf())+type)
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+dispatchNestedScroll)
        return dispatchNestedScroll
    }

}
