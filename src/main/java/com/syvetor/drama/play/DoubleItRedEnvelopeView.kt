/*
 * Drives a floating progress widget for a "double it" red envelope. setRedEnvelope reads the
 * envelope's achieve condition and runs the ring view through the remaining circles. Each finished
 * circle raises currentProgress and calls bindRedEnvelopeData, which updates the labels and asks
 * DataCenter for the balance and title. Once currentProgress equals maxProgress the full-tip views
 * fade in, and a tap opens the envelope dialog; before that, a tap shows a not-full tip for three
 * seconds. The dialog paths post PlayStatus on EventBus (0 on open, 1 on close) and forward to the
 * public callback properties. showDoubleResult animates a balance increase, and reset cancels that
 * work and drops every callback.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.ViewBoundsUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val cirqueView by lazy { findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    private val progressText by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val noFullTipText by lazy {
        findViewById<TextView>(
            R.id.tv_no_full_tip
        )
    }
    internal val balanceNumText by lazy {
        findViewById<TextView>(
            R.id.tv_balance_num
        )
    }
    private val balanceAddText by lazy {
        findViewById<TextView>(
            R.id.tv_balance_add
        )
    }
    private val balanceNumLayout by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val balanceAddTipLayout by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val animationContainer by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    /**
     * Views whose ViewPropertyAnimator reset must cancel. The set keeps each view once, even
     * though a view is added again on every tap.
     */
    private val animatingViews = LinkedHashSet<View>()
    private val balanceNumIcon by lazy { findViewById<View>(R.id.iv_balance_num) }
    internal val redPocketIcon by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val noFullTipArrow by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow) }
    private val fullTipIcon by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val fullTipBgIcon by lazy { findViewById<View>(R.id.iv_full_tip_bg) }
    private val fullTipText by lazy { findViewById<View>(R.id.tv_full_tip) }
    /**
     * Start offset of the "+amount" tip, which slides from here up to 0.
     */
    private val offsetPx = DimensionUtils.getDimensionFloat(R.dimen.gz_dp_64);
    /**
     * Both counters start at 0. onRedEnvelopeClick treats currentProgress == maxProgress as
     * claimable.
     */
    private var maxProgress = 0
    private var currentProgress = 0
    /**
     * Stored by setRedEnvelope before any check, so it can be null or an envelope that was never
     * shown. It is passed to every callback.
     */
    private var redEnvelope: ProgressRedpack? = null
    /**
     * Both handlers are created on first use and bound to that thread's looper. reset clears all
     * of their pending posts.
     */
    private val noFullTipHandler by lazy { Handler() }
    private val balanceNumHandler by lazy { Handler() }
    private val redEnvelopeDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val successDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }
    /**
     * Both animators are kept so a repeat showDoubleResult can cancel the previous run before
     * starting again.
     */
    private var addTipAnimator: AnimatorSet? = null
    private var addAnimator: AnimatorSet? = null



    var watchVideoCallback: ((ProgressRedpack?) -> Unit)? = null
    /**
     * The loader receives a continuation and calls it with a video URL. startWatchVideo stops if
     * that URL is null.
     */
    var videoLoader : (((String?) -> Unit) -> Unit)? = null
    var giveUpCallback: ((ProgressRedpack?) -> Unit)? = null
    var closeCallback: ((ProgressRedpack?) -> Unit)? = null
    var balanceCallback: ((String?) -> Unit)? = null

    var onShowCallback: ((ProgressRedpack?) -> Unit)? = null
    var onStartCallback: (() -> Unit)? = null
    var onSuccessCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var onRetryCallback: (() -> Unit)? = null

    // 翻倍红包的状态：播放页据此决定兑换观影券后是否直接播下一集
    var status = 0

    companion object {
        const val WITHDRAWAL_CLOSE = 1
        const val VIDEO_SUCCESS = 2
    }

    init {
        // 初始化布局
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        // Hidden until setRedEnvelope or playCirqueAnimation shows it. INVISIBLE still keeps its
        // layout space.
        visibility = INVISIBLE
        // The icon and the ring use the same handler, which decides between claim and tip from the
        // progress counters.
        fullTipIcon.setOnClickListener {
            onRedEnvelopeClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        cirqueView.setOnClickListener {
            onRedEnvelopeClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Shows the widget and starts the ring. The first callback reveals the progress label, and the
     * end callback does nothing.
     */
    fun playCirqueAnimation() {
        this.visibility = VISIBLE
        cirqueView.startAnimation(3, 1000, {
            progressText.visibility = VISIBLE
        }) { }
    }

    /**
     * startBounds is read as [x, y, width, height]. Timeline from the call: the balance row fades
     * in over 150 ms and fades out from 1150 to 1300 ms. The "+" tip starts at 400 ms (100 ms in,
     * 1000 ms slide, 100 ms out). Pockets launch at 0, 100 and 200 ms, and the pulse and count
     * start at 500 ms.
     */
    internal fun showDoubleResult(
        balanceNum: String,
        changeBalanceNum: String,
        startBounds: IntArray?,
        overshoot: Float
    ) {
        balanceNumText.text = balanceNum
        balanceAddText.text = "+${changeBalanceNum}"
        // This row is animated by addAnimator rather than animate(), so reset stops it through
        // addAnimator.cancel().
        animatingViews += balanceNumLayout
        if (addAnimator != null) {
            addAnimator!!.cancel()
        }
        balanceNumLayout.alpha = 0.0f
        balanceNumLayout.visibility = VISIBLE
        addAnimator = AnimatorSet().apply {
            playTogether(ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150

                addUpdateListener {
                    balanceNumLayout.alpha = this.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(1f, 0.0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1150
                duration = 150
                addUpdateListener {
                    balanceNumLayout.alpha = this.animatedValue as Float
                }
            })
            start()
        }

        if (addTipAnimator != null) {
            addTipAnimator!!.cancel()
        }
        balanceAddTipLayout.alpha = 0.0f
        balanceAddTipLayout.visibility = VISIBLE
        balanceAddTipLayout.translationY = offsetPx
        //动画缓存起来
        addTipAnimator = AnimatorSet()
        addTipAnimator?.playSequentially(ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 100

            addUpdateListener {
                balanceAddTipLayout.alpha = this.animatedValue as Float
            }
        }, ValueAnimator.ofFloat(offsetPx, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener {
                balanceAddTipLayout.translationY = this.animatedValue as Float
            }
        }, ValueAnimator.ofFloat(1f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                balanceAddTipLayout.alpha = this.animatedValue as Float
            }
        })
        addTipAnimator?.startDelay = 400
        addTipAnimator?.start()

        // 飞小红包动画
        val end = ViewBoundsUtil.getViewBounds(balanceNumIcon)
        // Removes pockets left over from an earlier call before adding new ones.
        animationContainer.removeAllViews()
        // If either bounds array is null, no pockets fly and no count runs, and the text keeps
        // balanceNum as set above.
        if (startBounds != null && end != null) {
            addFlyingRedPocket(startBounds, end, overshoot, 0)
            addFlyingRedPocket(startBounds, end, overshoot, 100)
            addFlyingRedPocket(startBounds, end, overshoot, 200)

            //变大再变小
            AnimatorSet().apply {
                // Goes 1 → 1.2 → 1 in 100 ms, and repeatCount 1 plays it twice, for 200 ms in
                // total.
                playTogether(ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener {
                        balanceNumIcon.scaleX = this.animatedValue as Float
                        balanceNumIcon.scaleY = this.animatedValue as Float
                    }
                }, ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(BalanceNumAnimatorListener(balanceNum, changeBalanceNum, this@DoubleItRedEnvelopeView))
                    addUpdateListener {
                        // The shown value is balanceNum + changeBalanceNum × fraction, fitted to
                        // balanceNum's length. If balanceNum is "1.50" and the sum comes back
                        // "1.6", it is padded to "1.60". If balanceNum is "9.90" and the sum is
                        // "10.20", it is cut to "10.2".
                        val mul = DecimalCalculator.multiplyToBigDecimal(
                            changeBalanceNum, this.animatedValue.toString()
                        )
                        val add = DecimalCalculator.addAndFormat(balanceNum, mul.toString())
                        var addStr = add
                        if (balanceNum.length - addStr.length > 0) {
                            for (i in 0 until balanceNum.length - addStr.length) {
                                addStr += "0"
                            }
                        } else {
                            addStr = addStr.substring(0, balanceNum.length)
                        }

                        balanceNumText.text = addStr
                    }
                })
                startDelay = 500
                start()
            }
        }
    }

    fun refreshCirque() {
        cirqueView.resume()
    }

    fun pauseCirque() {
        cirqueView.pause()
    }

    /**
     * Cancels animations, pending posts and flying pockets, and nulls the callbacks. videoLoader,
     * status, redEnvelope and the counters are kept, so callbacks must be set again after a reset.
     */
    fun reset() {
        for (animateView in animatingViews) {
            // Stops only animate() runs; each view keeps whatever alpha and visibility it had
            // reached.
            animateView.animate()?.cancel()
        }
        animatingViews.clear()

        addAnimator?.cancel()
        addTipAnimator?.cancel()
        animationContainer.removeAllViews()
        cirqueView.cancelAnimation()

        // Passing null removes every pending post, including the three-second tip fade. The
        // 15-second dim posted through ThreadUtils2 is not on these handlers.
        noFullTipHandler.removeCallbacksAndMessages(null)
        balanceNumHandler.removeCallbacksAndMessages(null)
        onShowCallback = null
        closeCallback = null
        giveUpCallback = null
        watchVideoCallback = null

        onStartCallback = null
        onRetryCallback = null
        onDismissCallback = null
        onSuccessCallback = null

        balanceCallback = null

    }

    @SuppressLint("")
    fun setRedEnvelope(redEnvelope: ProgressRedpack?) {
        this.redEnvelope = redEnvelope
        if (redEnvelope == null) {
            return
        }
        if (redEnvelope.status != 0) {
            return
        }
        val condition = redEnvelope.achieveCondition
        if (condition == null) {
            return
        }
        visibility = View.VISIBLE

        // Example: requireCircles 5 and currCircle 2 give "2/5", and the ring is asked for 5 - 2 -
        // 1 = 2 as its second argument.
        maxProgress = condition.requireCircles
        currentProgress = condition.currCircle
        progressText.text = "$currentProgress/$maxProgress"
        noFullTipText.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (maxProgress - currentProgress) + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )

        progressText.visibility = View.VISIBLE
        fullTipIcon.alpha = 0.0f
        fullTipBgIcon.alpha = 0.0f
        fullTipText.alpha = 0.0f
        fullTipIcon.visibility = View.INVISIBLE
        fullTipBgIcon.visibility = View.INVISIBLE
        fullTipText.visibility = View.INVISIBLE

        // start2 runs per finished circle: it increments the counter and rebinds the labels. end2
        // reveals the full tip and fades its three views from 0 to 1 over 300 ms.
        cirqueView.startAnimation(condition.circleTime,
            maxProgress - currentProgress - 1,
            start2 = {
                currentProgress++
                bindRedEnvelopeData(condition)
                progressText.visibility = View.VISIBLE
            },
            end2 = {
                if (currentProgress != maxProgress) {
                    // If the ring ends before the counter reaches max, the counter is forced to
                    // max here. This makes a tap open the dialog.
                    currentProgress = maxProgress
                    bindRedEnvelopeData(condition)
                }
                alpha = 1.0f
                ThreadUtils2.postDelayed({
                    // After 15 seconds the widget dims back to 0.6, the same level used for the
                    // idle and tip-faded states.
                    alpha = 0.6f
                }, 15000)
                progressText.visibility = View.INVISIBLE
                noFullTipText.visibility = View.INVISIBLE
                fullTipIcon.alpha = 0.0f
                fullTipBgIcon.alpha = 0.0f
                fullTipText.alpha = 0.0f
                fullTipIcon.visibility = View.VISIBLE
                fullTipBgIcon.visibility = View.VISIBLE
                fullTipText.visibility = View.VISIBLE
                animatingViews += fullTipIcon
                fullTipIcon.animate().setDuration(300).alpha(1.0f).start()
                fullTipText.animate().setDuration(300).alpha(1.0f).start()
                fullTipBgIcon.animate().setDuration(300).alpha(1.0f).start()
            })
    }

    /**
     * Full progress opens the dialog and wires its three exits to callbacks. Anything less shows
     * the not-full tip and arrow for three seconds.
     */
    private fun onRedEnvelopeClick() {
        if (currentProgress == maxProgress) {
            // 可以领取
            alpha = 1.0f
            redEnvelopeDialog.progressRedpackBean = redEnvelope
            // 打开红包弹框
            EventBus.getDefault().post(PlayStatus(0))
            redEnvelopeDialog.closeRunnable = fun() {
                EventBus.getDefault().post(PlayStatus(1))
                closeCallback?.invoke(redEnvelope)
            }
            // On give-up, the title request passes -1 as progress and hands the dialog's location
            // to ClickDoubleViewTokenCallback.
            redEnvelopeDialog.giveUpRunnable = fun(location: IntArray?) {
                EventBus.getDefault().post(PlayStatus(1))
                giveUpCallback?.invoke(redEnvelope)
                if (redEnvelope != null) {
                    DataCenter.getInstance().getDramaTitle(
                        redEnvelope!!.activityType, -1, 0, ClickDoubleViewTokenCallback(this, location)
                    )
                }
            }
            redEnvelopeDialog.watchVideoRunnable = {
                watchVideoCallback?.invoke(redEnvelope)
                startWatchVideo()
            }

            // Fires before show(), with the same envelope the dialog received.
            onShowCallback?.invoke(redEnvelope)
            redEnvelopeDialog.show()
        } else {
            // 进度不足，提示继续观看
            alpha = 1.0f
            // Dropping the pending fade lets repeated taps restart the three-second window.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews += noFullTipText
            // Cancels a running fade-out before setting alpha to 0, so the two animations do not
            // overlap.
            noFullTipText.animate().cancel()
            noFullTipText.alpha = 0.0f
            noFullTipText.visibility = View.VISIBLE
            noFullTipText.animate().setDuration(300).alpha(1.0f).start()
            animatingViews += noFullTipArrow
            noFullTipArrow.animate().cancel()
            noFullTipArrow.alpha = 0.0f
            noFullTipArrow.visibility = View.VISIBLE
            noFullTipArrow.animate().setDuration(300).alpha(1.0f).start()
            noFullTipHandler.postDelayed({
                fadeOutTipViews()
            }, 3000)
        }
    }

    /**
     * A null URL ends the flow silently, with no success dialog and no onStartCallback. Otherwise
     * the dialog's close and go actions receive the URL.
     */
    private fun startWatchVideo() {
        videoLoader?.invoke(fun(videoUrl: String?) {
            if (videoUrl == null) {
                return
            }
            successDialog.progressRedpackBean = redEnvelope
            successDialog.closeRunnable = StartWatchVideoDismissCallback(this, videoUrl)
            successDialog.goRunnable = StartWatchVideoRetryCallback(this, videoUrl)
            onStartCallback?.invoke()
            successDialog.show()
        })
    }

    /**
     * Fades the tip and arrow to alpha 0 but leaves them VISIBLE. The widget itself drops to 0.6.
     */
    private fun fadeOutTipViews() {
        noFullTipText.animate().setDuration(300).alpha(0.0f).start()
        noFullTipArrow.animate().setDuration(300).alpha(0.0f).start()
        alpha = 0.6f
    }

    /**
     * 小红包飞入动画逻辑
     */
    private fun addFlyingRedPocket(
        startBounds: IntArray, endBounds: IntArray, overshoot: Float, pauseDelay: Long
    ) {
        // The image starts at the start bounds' size. It is removed only by removeAllViews in
        // showDoubleResult or reset.
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val lp =
            LayoutParams(startBounds[2], startBounds[3])
        animationContainer.addView(iv, lp)

        val start = startBounds[1].toFloat()
        // End positions center the image on the end bounds. Example: start height 60, end top 300
        // and end height 20 give 300 - (60 - 20) / 2 = 280. The 60-high image is then centered at
        // 310, the middle of 300..320.
        val end = endBounds[1] - (startBounds[3] - endBounds[3]) / 2.0f
        val startX = startBounds[0].toFloat()
        val endx = endBounds[0] - (startBounds[2] - endBounds[2]) / 2.0f
        val animatorSet = AnimatorSet()
        iv.translationY = start
        iv.translationX = startX
        // The image moves linearly on Y and overshoots on X while it shrinks from 1 to 0. All
        // three run for 500 ms after pauseDelay.
        animatorSet.playTogether(ValueAnimator.ofFloat(start, end).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                iv.translationY = this.animatedValue as Float
            }
        }, ValueAnimator.ofFloat(startX, endx).apply {
            interpolator = OvershootInterpolator(overshoot)
            duration = 500
            addUpdateListener {
                iv.translationX = this.animatedValue as Float
            }
        }, ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                iv.scaleX = this.animatedValue as Float
                iv.scaleY = this.animatedValue as Float
            }
        })

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        animatorSet.startDelay = pauseDelay
        animatorSet.start()
    }

    /**
     * Uses the passed view's onSuccessCallback, not this one's. The callback is invoked right
     * after the cached lottery info is requested with the URL and rect.
     */
    internal fun doubleItSuccessRedEnvelopeViewDone(
        view: DoubleItRedEnvelopeView, url: String, rect: IntArray?
    ) {
        EventBus.getDefault().post(PlayStatus(1))
        DataCenter.getInstance().loadCachedLotteryInfo(DoubleItSuccessRedEnvelopeViewDoneCallback(view, url, rect))
        view.onSuccessCallback?.invoke()
    }

    @SuppressLint("")
    private fun bindRedEnvelopeData(condition: ProgressRedpack.ProgressCondition?) {
        if (condition != null) {
            if (currentProgress < maxProgress) {
                DataCenter.getInstance().loadCachedLotteryInfo {
                    // Dims the widget back to 0.6 once the cached lottery info arrives, before the
                    // balance is shown.
                    alpha = 0.6f
                    DataCenter.getInstance()
                        .dealShowBalance(
                            "${condition.circleAward[currentProgress - 1]}",
                            ShowBalanceNumCallback(this@DoubleItRedEnvelopeView, it)
                        )
                }
            }
            redEnvelope?.apply {
                DataCenter.getInstance().getDramaTitle(activityType, currentProgress, 0) {
                    balanceCallback?.invoke(it)
                }
            }

        }

        // The labels update even when condition is null.
        progressText.text = "$currentProgress/$maxProgress"
        noFullTipText.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (maxProgress - currentProgress) + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )

    }
}
