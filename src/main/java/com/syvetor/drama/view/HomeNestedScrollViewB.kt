/*
 * A ScrollView that acts as the nested-scrolling parent of a scrolling child inside a list
 * container, and that container is stretched to this view's own height. When the finger moves up,
 * this view scrolls first. Once it cannot scroll further, the tab row switches to its pinned
 * background. When the finger moves down, this view only takes the leftover distance after the
 * child has reached its top, and then the tab row's background is cleared. onFinishInflate must
 * find the three child views for any of this to run. Vertical drags that start above the list
 * container are intercepted here.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

import kotlin.math.abs

class HomeNestedScrollViewB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y coordinate.
     */
    private val tabOutLocation = IntArray(2)

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLl: View? = null

    /**
     * Remembers the pinned state so setTabOnTheTop changes the background only when the state
     * flips.
     */
    private var isTabOnTheTop = false

    private var dramaTabLayoutHeight = 0

    /**
     * Distance from the window top at which the list container counts as having reached the top.
     */
    private var mTopMargin = DimensionUtils.getPixelSize(R.dimen.gz_dp_88)

    private var mDownX = 0
    private var mDownY = 0
    private var scaledTouchSlop = 0
    /**
     * Set after the first MOVE of a gesture, so the direction check runs once per gesture; DOWN
     * and UP reset it.
     */
    private var isInSameEvent = false

    /**
     * Creates the helper the first time it is needed and reuses it after that.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }
    private fun getTabCanScrollY(): Int {
        // Example: container at window y 300 with margin 88 gives 212; at y 50 it gives 0 rather
        // than a negative value.
        return (getTabTopToWindow() - mTopMargin).coerceAtLeast(0)
    }

    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.run {
            getLocationInWindow(tabOutLocation)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
            return tabOutLocation[1]
        }
        return 0
    }

    private fun isTabScrolledTop(): Boolean {
        // Returns false when the list container was not found in onFinishInflate.
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * ScrollView clamps scrollBy to its range, so realDy can be smaller than dy. Example: 30
     * requested with 10 left gives realDy 10, adds 10 to consumed[1], and the child receives the
     * remaining 20.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val scrollYBefore = scrollY
        scrollBy(0, dy)
        val scrollYAfter = scrollY
        val realDy = scrollYAfter - scrollYBefore

        consumed?.let {
            consumed[1] += realDy
        }

        return realDy
    }

    /**
     * True when the view still has content above, so a downward finger move could scroll it.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    /**
     * A negative dy means the finger is pulling the content down.
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    /**
     * Accepts every nested scroll on any axis.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.run {
            onNestedScrollAccepted(child, target, axes, type)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) return
        //target在往上滑，先让本scrollview消耗滑动距离
        if (isScrollUp(dy)) {
            // Adding to consumed[1] leaves the child only the part this view could not use.
            val realDy = onNestedScrollInternal(dy, consumed)
            if (realDy <= 0) {
                //当前这一次scrollview不能滑了，就改变吸顶状态
                setTabOnTheTop(true)
            }
        }

    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    /**
     * Only this overload with the consumed array does any work; the older overload is empty.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // target往下滑，未被消耗的滑动距离给到本scrollview
        if (isScrollDown(dyUnconsumed)) {
            if (!viewCanScrollDown(target)) { //target已经完全不能滑动才给到 本scrollview
                // dyUnconsumed is negative here, so this view scrolls back toward its top.
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.run {
            onStopNestedScroll(target, type)
        }
    }

    private fun setTabOnTheTop(topOnTheTop: Boolean) {
        if (isTabOnTheTop != topOnTheTop) {
            isTabOnTheTop = topOnTheTop
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
            if (topOnTheTop) {
                // Only the tab row's background shows the pinned state; nothing is moved.
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If these ids are missing, the fields stay null and the nested-scroll and intercept
        // handling skip their work.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        ev?.apply {
            val x = getX().toInt()
            val y = getY().toInt()
            when (this.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = x
                    mDownY = y
                    isInSameEvent = false
                    // Lets ScrollView record its own down state; the result is ignored, so DOWN is
                    // never intercepted.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val dy = y - mDownY
                        val dx = x - mDownX
                        val isVerticalScrollEvent = abs(dy) > abs(dx)
                        if (isVerticalScrollEvent) {
                            dramaTotalListLl?.run {
                                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.top
                                )
                                // scrollY + y turns the touch point into content coordinates.
                                // Example: scrollY 100, y 200 and top 500 give 300 < 500, so this
                                // view takes the drag.
                                if (this@HomeNestedScrollViewB.scrollY + y < this.top) {
                                    intercept = true
                                }
                            }

                        }
                        // Set even for horizontal moves, so later MOVE events of the same gesture
                        // never intercept.
                        isInSameEvent = true
                    }

                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        // Stays false for DOWN, UP and every MOVE after the first.
        return intercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.run {
            // Comparing first means layoutParams, which requests a new layout, is reassigned only
            // when the height actually differs.
            if (this.layoutParams.height != this@HomeNestedScrollViewB.measuredHeight) {
                val lp = this.layoutParams
                lp.height = this@HomeNestedScrollViewB.measuredHeight
                this.layoutParams = lp
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.measuredHeight)
            }
        }


        dramaTabLayout?.run {
            dramaTabLayoutHeight = this.measuredHeight
        }


        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

}
