/*
 * Shows a full-screen overlay with two stacked panels, each hosting a routed fragment in its own
 * container. showDialog must run first: it stores the activity and dismiss callback and loads the
 * first panel's fragment. showOrderPage then loads the order fragment into the second panel when
 * order info is given, slides the first panel up and records entry tracking. The first panel's
 * button swaps to the second panel and starts a three-second countdown; the second panel's button
 * only acts at zero, when it hides the overlay, runs the dismiss callback and records exit
 * tracking. Either close control slides the visible panel away through dismissWithAnimation.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.OrderTracker

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val viewOne: View by lazy {
        findViewById(R.id.view_one)
    }
    private val viewOneTitle: TextView by lazy {
        findViewById(R.id.view_one_title)
    }
    private val viewOneButton: View by lazy {
        findViewById(R.id.view_one_button)
    }
    private val oneVClose: View by lazy {
        findViewById(R.id.one_v_close)
    }
    private val viewTwo: View by lazy {
        findViewById(R.id.view_two)
    }
    private val viewTwoButton: TextView by lazy {
        findViewById(R.id.view_two_button)
    }
    private val twoVClose: View by lazy {
        findViewById(R.id.two_v_close)
    }

    /**
     * Both are set only by showDialog; until then activity is null, so the fragment and nav-bar
     * steps in showOrderPage and dismissWithAnimation do nothing.
     */
    private var dismissCallback: Runnable? = null
    private var activity: FragmentActivity? = null

    /**
     * Seconds left before the second panel's button responds; 0 means unlocked.
     */
    private var countdownSeconds = 3

    /**
     * Uses the main looper so each countdown tick updates views on the UI thread.
     */
    private val countdownHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        // Inflation must come before any lazy view lookup above, since each resolves on first
        // access.
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // Makes the overlay consume touches so taps do not reach views beneath it.
        isClickable = true

        oneVClose.setOnClickListener {
            dismissWithAnimation()
        }
        viewOneButton.setOnClickListener {
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE

            // Uses the order info stored by showOrderPage, or nulls if it never ran.
            OrderTracker.trackPageView(morderInfo, morderId)

            // The countdown restarts at 3 each time the second panel opens, and the button stays
            // dimmed until updateCountdown reaches zero.
            countdownSeconds = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        viewTwoButton.setOnClickListener {
            // Taps during the countdown are ignored; once it is unlocked the overlay hides at
            // once, without a slide-out.
            if (countdownSeconds == 0) {
                this.visibility = INVISIBLE
                dismissCallback?.run()
                OrderTracker.trackPageExit(morderInfo, morderId)
            }
        }
        twoVClose.setOnClickListener {
            dismissWithAnimation()
        }
        val appName = AppUtils.getAppName()
        // The title interleaves the app name, used twice, with decoded text pieces.
        val text = appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewOneTitle.text = text
        // The overlay starts hidden and only appears through showOrderPage.
        this.visibility = View.INVISIBLE
    }


    // Ticks once per second until the purchase button becomes active at zero.
    private fun updateCountdown() {
        if (countdownSeconds == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1.0f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdownSeconds.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Clears any pending tick, so reopening the second panel mid-countdown does not leave
            // two chains decrementing the counter. Starting from 3, the button shows 3, 2 and 1,
            // then unlocks about three seconds after opening.
            countdownHandler.removeCallbacksAndMessages(null)

            countdownHandler.postDelayed({
                countdownSeconds--
                updateCountdown()
            }, 1000)
        }
    }

    /**
     * Set by showOrderPage and read by the tracking calls in the click handlers.
     */
    private var morderInfo: MemberGoods? = null
    private var morderId: String? = null

    fun showOrderPage(orderInfo: MemberGoods?,orderId: String) {
        morderInfo = orderInfo
        morderId = orderId
        // With null order info the second panel's container is left unchanged, but the overlay
        // still opens.
        orderInfo?.let {
            val baseFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.resolveVipPath(it.commodityId))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment

            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.view_two_webView, baseFragment)?.commitAllowingStateLoss()
        }

        this.visibility = View.VISIBLE

        // The first panel is pushed down by the dimension offset so the animation below slides it
        // up into place. The second panel is reset to 0 because a previous dismiss may have left
        // it translated down by its height.
        viewOne.translationY = DimensionUtils.getDimensionFloat(R.dimen.gz_dp_400)
        viewOne.visibility = View.VISIBLE

        viewTwo.translationY = 0f
        viewTwo.visibility = View.INVISIBLE

        activity?.let {
            // The nav bar turns white while the overlay is open; the dismiss animations set it
            // back to black.
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }

        viewOne.animate().cancel()
        // A ViewPropertyAnimator keeps its listener between animate() calls, so this clear stops a
        // pending dismiss listener from hiding the overlay right after it reopens.
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()
        OrderTracker.trackPageEntry(morderInfo, morderId)
    }

    /**
     * Returns true only when a slide-out starts, so callers can tell whether the dismiss was
     * handled. The second panel is checked first and slides down by its own height, the first by
     * the dimension offset. The overlay becomes invisible only when the animation ends.
     */
    fun dismissWithAnimation():Boolean {
        if (this.visibility == View.VISIBLE) {
            if (viewTwo.visibility == View.VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@DramaCustomer1Dialog.visibility = INVISIBLE
                        activity?.let {
                            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                        }
                    }
                }).start()
                return true
            } else if (viewOne.visibility == View.VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate().translationY(DimensionUtils.getDimensionFloat(R.dimen.gz_dp_400)).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@DramaCustomer1Dialog.visibility = INVISIBLE
                        activity?.let {
                            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                        }
                    }
                }).start()
                return true
            }
        }
        // Reached when the overlay is already hidden or neither panel is visible.
        return false
    }

    fun showDialog(activity: FragmentActivity, dismissCallback: Runnable) {
        this.dismissCallback = dismissCallback
        this.activity = activity

        val baseFragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildTaskUrl())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation() as Fragment
        // Loads the task fragment into the first panel's container; the overlay stays hidden until
        // showOrderPage.
        activity.supportFragmentManager.beginTransaction().replace(R.id.view_one_webView, baseFragment).commitAllowingStateLoss()
    }
}
