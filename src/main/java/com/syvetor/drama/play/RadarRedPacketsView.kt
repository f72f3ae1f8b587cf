/*
 * Drives a circular-progress red-packet overlay: it counts completed laps of the ring toward a
 * required total, animates packets flying to the screen centre or to a balance icon, and hands
 * clicks, ad and video requests to host-supplied function properties. start(packet) seeds the lap
 * counts and starts the cirque view, whose per-lap callback raises currentCount. The first start
 * call also wires RadarRedPacketsCenter callbacks and schedules a scan. A scan result pauses the
 * ring, adds balance, then runs startWatchBigVideo, startRadarPacketAnim and the big dialog. After
 * a reward, doubleItSuccessRedEnvelopeViewDone resumes the ring, plays the balance animation and
 * consumes a lap; releaseRadar tears the overlay down.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.settings.bean.ValidCache
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.ViewBoundsUtil
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

import unnamed.ThreadUtils2

/**
 * Self-inflating FrameLayout; it stays INVISIBLE until start or startRadarAnimation makes it
 * visible.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var validCacheCallback: ((ValidCache) -> Unit)? = null
    var onAwardReceived: ((String) -> Unit)? = null
    /**
     * Host function that receives a completion callback; showBalanceNum passes it a
     * ShowBalanceNumSearchCallback each time a lap completes.
     */
    var balanceRequest: (((String?) -> Unit) -> Unit)? = null
    /**
     * Host function that loads an ad and calls back with the loader, or null; handleRedPocketClick
     * resumes the radar when the result or its rewardInfo is null.
     */
    var fanliRequest: (((EcpmAdLoader?) -> Unit) -> Unit)? = null
    /**
     * Guards the one-time RadarRedPacketsCenter wiring in start, so later start calls re-seed the
     * counts but do not re-register callbacks or schedule another scan.
     */
    private var initialized = false
    /**
     * Holds the centre-light show and rotate set; the rotation repeats without end, so it is
     * cancelled before a new run and in releaseRadar.
     */
    internal var radarAnimatorSet: AnimatorSet? = null
    var onCircleFull: (() -> Unit)? = null
    /**
     * Completed laps, clamped by start to 0..totalCount, raised by the ring callback and lowered
     * by consumeCircle.
     */
    internal var currentCount = 0
    /**
     * Last packet given to start, stored even when it is null or inactive; startWatchBigVideo and
     * showBalanceNum do nothing while it is null.
     */
    private var redPocketInfo: RadarRedpack? = null
    var onFanliDialogClose: ((String, Boolean) -> Unit)? = null
    private var balanceNumAnimatorSet: AnimatorSet? = null
    internal var lottieView: LottieAnimationView? = null
    var onBigVideoResult: ((String, String, Boolean) -> Unit)? = null
    internal var redPocketImage: ImageView? = null
    internal var centerImage: ImageView? = null
    private var balanceAddTipAnimatorSet: AnimatorSet? = null
    var onBigDialogClose: ((String, Boolean) -> Unit)? = null
    /**
     * Required lap count, taken from achieveCondition.requireCircles.
     */
    private var totalCount = 0
    var onDoubleItResult: ((String, String, Boolean) -> Unit)? = null
    var onBigDialogShow: (() -> Unit)? = null
    var onDoubleItDialogShow: (() -> Unit)? = null
    internal var redPocketAnimatorSet: AnimatorSet? = null
    var onDoubleItDialogClose: ((String, Boolean) -> Unit)? = null
    /**
     * Host function given the current lap count and a callback that receives an award string, or
     * null on failure.
     */
    var watchVideoRequest: ((Int, (String?) -> Unit) -> Unit)? = null
    var onBigDialogGo: ((String) -> Unit)? = null
    /**
     * Set by releaseRadar; scanCallback checks it so scan results that arrive after release are
     * ignored.
     */
    private var released = false
    var onDoubleItDialogGo: ((String) -> Unit)? = null
    var onRewardFailed: ((String) -> Unit)? = null
    var onFanliResult: ((String, String, Boolean) -> Unit)? = null
    var onFanliDialogShow: (() -> Unit)? = null

    /**
     * The view lookups are lazy, so they resolve on first use, after init has inflated the layout
     * into this view.
     */
    private val cirqueView: RadarRedPacketsCirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    private val ivRadarEnvelope: ImageView by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view) }
    private val tvCircle: TextView by lazy { findViewById<TextView>(R.id.tv_circle) }
    internal val tvBalanceNum: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val llBalanceNum: View by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    internal val flAni: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    private val ivBalanceNum: View by lazy { findViewById<View>(R.id.iv_balance_num) }
    internal val ivRedPocket: ImageView by lazy { findViewById<ImageView>(R.id.iv_red_pocket) }
    private val ivFullTip: View by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val tvFullTip: View by lazy { findViewById<View>(R.id.tv_full_tip) }
    private val ivRadarCenterAni: View by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani) }
    /**
     * Views animated through ViewPropertyAnimator whose animations releaseRadar cancels; being a
     * set, repeated adds keep a single entry.
     */
    private val addedViews = LinkedHashSet<View>()
    /**
     * Starting downward offset of the "+amount" tip, which slides from here back up to zero.
     */
    private val radarOffset = DimensionUtils.getDimensionFloat(R.dimen.gz_dp_64)
    private val mainHandler by lazy { Handler() }
    private val llBalanceNumHandler by lazy { Handler() }
    /**
     * The dialogs are built on first use and reused on every later show.
     */
    internal val doubleItDialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    internal val radarBigDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    internal val fanliSuccessDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    /**
     * Both the full-tip image and the envelope image send clicks to the same handler.
     */
    init {
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener { handleRedPocketClick() }
        ivRadarEnvelope.setOnClickListener { handleRedPocketClick() }
    }

    /**
     * Width and height of the square centre-light image added during the radar packet animation.
     */
    private val radarSize = DimensionUtils.getPixelSize(R.dimen.gz_dp_638)

    /**
     * First lets RadarRedPacketsCenter take a queued candidate; if it does, a scan check runs and
     * the click ends there. Otherwise, only when at least one lap is banked, it asks the host for
     * an ad, and a rewarded result adds ecpm divided by 1000 to the balance, for example ecpm 2500
     * gives 2.5.
     */
    private fun handleRedPocketClick() {
        val instance = RadarRedPacketsCenter.getInstance()
        if (instance.tryTakeNextCandidate()) {
            // Restores full opacity, since start schedules a fade to 0.6 after 15 seconds.
            setAlpha(1.0f)
            instance.checkScanRedPacked(true)
            return
        }
        if (currentCount > 0) {
            setAlpha(1.0f)
            fanliRequest?.invoke { adResult ->
                if (adResult == null || adResult.info?.rewardInfo == null) {
                    resumeRadar()
                } else {
                    DataCenter.getInstance().addBalance(DecimalCalculator.divideDefault(adResult.info.ecpm, 1000.0).toString(),
                        ClickFanliBalanceCallback(this))
                }
            }
        }
    }

    /**
     * Passes the banked lap count to the host. A null award resumes the radar. Otherwise the
     * dialog's award and runnables are set before show, and the radar is paused while the dialog
     * is open.
     */
    internal fun startWatchVideo() {
        watchVideoRequest?.invoke(currentCount) { award ->
            if (award == null) {
                resumeRadar()
            } else {
                fanliSuccessDialog.awardNumber = award
                fanliSuccessDialog.closeRunnable = WatchVideoFullCallback(this, award)
                fanliSuccessDialog.goRunnable = WatchVideoGoCallback(this, award)
                onFanliDialogShow?.invoke()
                pauseRadar()
                fanliSuccessDialog.show()
            }
        }
    }

    /**
     * Needs redPocketInfo and does nothing without it. A null award runs callbackC and resumes the
     * radar. Otherwise the packet animation plays and, once the centre light has scaled in, the
     * big dialog opens at the centre bounds with the award. Its go and close both lead to
     * callbackC.
     */
    internal fun startWatchBigVideo(cache: ValidCache, supressResult: Boolean, callbackC: () -> Unit) {
        val redpack = redPocketInfo
        if (redpack != null) {
            val topActivity = ActivityUtils.getTopActivity()
            RadarRedPacketsCenter.getInstance().startWatchBigVideo(topActivity, cache, redpack.activityId, currentCount) { award ->
                if (award == null) {
                    callbackC()
                    resumeRadar()
                } else {
                    startRadarPacketAnim(supressResult, { position, onClose, onGo ->
                        radarBigDialog.addBalance = award
                        radarBigDialog.goRunnable = { onGo() }
                        radarBigDialog.closeRunnable = { onClose() }
                        radarBigDialog.xy(position)
                        radarBigDialog.show()
                    }, callbackC)
                }
            }
        }
    }

    /**
     * Bounds arrays are read as x, y, width, height. The target centres the packet on the centre
     * view: centre x 400 and width 100 with a 200-wide packet gives 400 - (200 - 100) / 2 = 350.
     * If either bounds is null it returns before adding views, so neither callback runs.
     */
    internal fun startRadarPacketAnim(supressResult: Boolean, callbackB: (IntArray, () -> Unit, () -> Unit) -> Unit, callbackC: () -> Unit) {
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        //取消正在进行的动画。
        redPocketAnimatorSet?.cancel()
        radarAnimatorSet?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // Bounds are measured after the small icon is reset, so the flying copy starts from the
        // icon's current box.
        val startPosition = ViewBoundsUtil.getViewBounds(ivRedPocket)
        val centerPosition = ViewBoundsUtil.getViewBounds(ivRadarCenterAni)
        if (startPosition == null || centerPosition == null) {
            return
        }
        val startX = startPosition[0].toFloat()
        val targetX = centerPosition[0] - (startPosition[2] - centerPosition[2]) / 2f
        val startY = startPosition[1].toFloat()
        val targetY = centerPosition[1] - (startPosition[3] - centerPosition[3]) / 2f

        //移除之前新增的View。
        val oldRedPocketImage = redPocketImage
        if (oldRedPocketImage != null) {
            try {
                flAni.removeView(oldRedPocketImage)
            } catch (e: Exception) {
            }
        }
        val oldLottieView = lottieView
        if (oldLottieView != null) {
            try {
                flAni.removeView(oldLottieView)
            } catch (e: Exception) {
            }
        }
        val oldCenterImage = centerImage
        if (oldCenterImage != null) {
            try {
                flAni.removeView(oldCenterImage)
            } catch (e: Exception) {
            }
        }
        //先取消原先的动画。
        radarAnimatorSet?.cancel()

        // FrameLayout places children at the top-left, so translation alone puts the new image
        // over the icon, sized like it.
        val view = ImageView(context)
        view.setScaleType(ImageView.ScaleType.FIT_XY)
        view.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        flAni.addView(view, FrameLayout.LayoutParams(startPosition[2], startPosition[3]))
        view.setTranslationX(startX)
        view.setTranslationY(startY)
        val animators = ArrayList<Animator>()
        val suppressResultDelay: Long
        // The prelude plays two pop (0, 1, 1.2, 1) and shake cycles of 700 ms each, the second
        // starting at 850 ms and so ending at 1550 ms; the flight then waits 1700 ms. Without the
        // prelude the flight starts at once.
        if (supressResult) {
            // 先弹出并摇晃两次，再飞向中心。
            view.setScaleX(0f)
            view.setScaleY(0f)
            ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    // Updates go through redPocketImage, which is set to the new view just after
                    // the set starts, before any frame is drawn.
                    redPocketImage?.scaleX = it.animatedValue as Float
                    redPocketImage?.scaleY = it.animatedValue as Float
                }
                animators.add(this)
            }

            ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850L
                addUpdateListener {
                    redPocketImage?.scaleX = it.animatedValue as Float
                    redPocketImage?.scaleY = it.animatedValue as Float
                }
                animators.add(this)
            }
            ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    redPocketImage?.rotation = it.animatedValue as Float
                }
                animators.add(this)
            }
            ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850L
                addUpdateListener {
                    redPocketImage?.rotation = it.animatedValue as Float
                }
                animators.add(this)
            }
            suppressResultDelay = 1700L
        } else {
            suppressResultDelay = 0L
        }
        // The flight takes 500 ms with an accelerating curve on both axes.
        ValueAnimator.ofFloat(startX, targetX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = suppressResultDelay
            addUpdateListener {
                redPocketImage?.translationX = it.animatedValue as Float
            }
            animators.add(this)
        }
        ValueAnimator.ofFloat(startY, targetY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = suppressResultDelay
            addUpdateListener {
                redPocketImage?.translationY = it.animatedValue as Float
            }
            // The end of the Y flight starts the next phase. The packet is hidden and the Lottie
            // view shown, then after 800 ms the centre light scales in over 300 ms while turning
            // once every 10 seconds.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    redPocketImage?.setVisibility(View.INVISIBLE)
                    lottieView?.setVisibility(View.VISIBLE)
                    lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()

                    // Any earlier centre-light set is cancelled before it is replaced.
                    radarAnimatorSet?.cancel()

                    val animatorSet = AnimatorSet()
                    val showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        addUpdateListener {
                            centerImage?.scaleX = it.animatedValue as Float
                            centerImage?.scaleY = it.animatedValue as Float
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // The same callbackC is passed as both the close and the go
                                // action.
                                callbackB(centerPosition, callbackC, callbackC)
                            }
                        })
                    }
                    val rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        duration = 10000
                        addUpdateListener {
                            centerImage?.rotation = it.animatedValue as Float
                        }
                    }
                    animatorSet.playTogether(showAnimator, rotateAnimator)
                    animatorSet.setStartDelay(800)
                    animatorSet.start()
                    radarAnimatorSet = animatorSet
                }
            })
            animators.add(this)
        }
        // All animators run in one set, each with its own start delay; the set is kept so the next
        // run or releaseRadar can cancel it.
        val flyAnimatorSet = AnimatorSet()
        flyAnimatorSet.playTogether(animators)
        flyAnimatorSet.start()
        redPocketAnimatorSet = flyAnimatorSet
        redPocketImage = view

        //雷达背景光效。
        val centerImage = ImageView(context)
        centerImage.setScaleX(0f)
        centerImage.setScaleY(0f)
        centerImage.setScaleType(ImageView.ScaleType.FIT_XY)
        centerImage.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        flAni.addView(centerImage, FrameLayout.LayoutParams(radarSize, radarSize).apply {
            gravity = Gravity.CENTER
        })
        this@RadarRedPacketsView.centerImage = centerImage
        //新增Lottie
        val lottieView = LottieAnimationView(context)
        flAni.addView(lottieView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        lottieView.setVisibility(View.INVISIBLE)
        this@RadarRedPacketsView.lottieView = lottieView
    }

    //余额增加动画，并让小红包飞向余额图标。
    internal fun showBalanceAnim(balance: String, addBalance: String, ivRedPocketPosition: IntArray?, tension: Float) {
        tvBalanceNum.text = balance
        tvBalanceAdd.text = "+$addBalance"
        addedViews.add(llBalanceNum)
        balanceNumAnimatorSet?.cancel()
        llBalanceNum.setAlpha(0f)
        llBalanceNum.setVisibility(View.VISIBLE)
        val balanceNumSet = AnimatorSet()
        val fadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener {
                llBalanceNum.setAlpha(it.animatedValue as Float)
            }
        }
        val fadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1150L
            duration = 150
            addUpdateListener {
                llBalanceNum.setAlpha(it.animatedValue as Float)
            }
        }
        balanceNumSet.playTogether(fadeIn, fadeOut)
        balanceNumAnimatorSet = balanceNumSet
        balanceNumAnimatorSet?.start()

        balanceAddTipAnimatorSet?.cancel()
        llBalanceAddTip.setAlpha(0f)
        llBalanceAddTip.setVisibility(View.VISIBLE)
        llBalanceAddTip.setTranslationY(radarOffset)
        val addTipSet = AnimatorSet()
        val tipFadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                llBalanceAddTip.setAlpha(it.animatedValue as Float)
            }
        }
        val tipMove = ValueAnimator.ofFloat(radarOffset, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener {
                llBalanceAddTip.setTranslationY(it.animatedValue as Float)
            }
        }
        val tipFadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                llBalanceAddTip.setAlpha(it.animatedValue as Float)
            }
        }
        addTipSet.playSequentially(tipFadeIn, tipMove, tipFadeOut)
        addTipSet.setStartDelay(400)
        balanceAddTipAnimatorSet = addTipSet
        balanceAddTipAnimatorSet?.start()

        // The icon bounds are read before flAni is cleared.
        val balanceIconPosition = ViewBoundsUtil.getViewBounds(ivBalanceNum)
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears every view left by startRadarPacketAnim, including the Lottie view and the centre
        // light.
        flAni.removeAllViews()
        if (ivRedPocketPosition != null && balanceIconPosition != null) {
            flyRedPocket(ivRedPocketPosition, balanceIconPosition, tension, 0L)
            flyRedPocket(ivRedPocketPosition, balanceIconPosition, tension, 100L)
            flyRedPocket(ivRedPocketPosition, balanceIconPosition, tension, 200L)
            val iconSet = AnimatorSet()
            // repeatCount 1 plays the 100 ms pulse twice.
            val iconScale = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                duration = 100
                addUpdateListener {
                    ivBalanceNum.setScaleX(it.animatedValue as Float)
                    ivBalanceNum.setScaleY(it.animatedValue as Float)
                }
            }
            // Each frame shows balance - addBalance × fraction, counting up to the final value.
            // For balance "10.50", add "0.50" and fraction 0.5, 10.25 is shown; extra digits are
            // cut and short text is padded with zeros to the final length. The end listener sets
            // the exact balance.
            val numberRoll = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        tvBalanceNum.text = balance
                    }
                })
                addUpdateListener {
                    var text = DecimalCalculator.subtractToBigDecimal(balance, DecimalCalculator.multiplyToBigDecimal(addBalance, it.animatedValue.toString()).toString()).toString()
                    // 保持与最终余额相同的位数。
                    val missing = balance.length - text.length
                    if (missing > 0) {
                        for (i in 0 until missing) {
                            text = text + "0"
                        }
                    } else {
                        text = text.substring(0, balance.length)
                    }
                    tvBalanceNum.text = text
                }
            }
            iconSet.playTogether(iconScale, numberRoll)
            iconSet.setStartDelay(500)
            iconSet.start()
        }
    }

    /**
     * Flies one small packet from the from box to the centre of the to box while it shrinks to
     * zero. Only the X axis uses the overshoot curve with the given tension, so the path bends.
     * The view stays in flAni at scale 0 until flAni is next cleared.
     */
    private fun flyRedPocket(from: IntArray, to: IntArray, tension: Float, delay: Long) {
        val view = ImageView(context)
        view.setScaleType(ImageView.ScaleType.FIT_XY)
        view.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        flAni.addView(view, FrameLayout.LayoutParams(from[2], from[3]))

        val startY = from[1].toFloat()
        // Centres the packet on the target, in the same way as the target in startRadarPacketAnim.
        val endY = to[1] - (from[3] - to[3]) / 2f

        val startX = from[0].toFloat()
        val endX = to[0] - (from[2] - to[2]) / 2f

        val animatorSet = AnimatorSet()
        view.setTranslationY(startY)
        view.setTranslationX(startX)
        val moveY = ValueAnimator.ofFloat(startY, endY).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                view.setTranslationY(it.getAnimatedValue() as Float)
            }
        }
        val moveX = ValueAnimator.ofFloat(startX, endX).apply {
            interpolator = OvershootInterpolator(tension)
            duration = 500
            addUpdateListener {
                view.setTranslationX(it.getAnimatedValue() as Float)
            }
        }
        val shrink = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                view.setScaleX(it.getAnimatedValue() as Float)
                view.setScaleY(it.getAnimatedValue() as Float)
            }
        }

        animatorSet.playTogether(moveY, moveX, shrink)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
            }
        })
        animatorSet.setStartDelay(delay)
        animatorSet.start()
    }

    /**
     * Resumes the radar, then adds addBalance to the cached balance and animates it with tension
     * 1. After that it consumes a lap and asks RadarRedPacketsCenter to check for a scan again.
     */
    internal fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
        resumeRadar()
        DataCenter.getInstance().loadCachedLotteryInfo { userInfo ->
            val balance = DecimalCalculator.formatString(DecimalCalculator.addToBigDecimal(userInfo.balance.toString(), addBalance).toString())
            showBalanceAnim(balance, addBalance, ivRedPocketPosition, 1.0f)
        }
        consumeCircle()
        RadarRedPacketsCenter.getInstance().checkScanRedPacked()
    }

    @SuppressLint("")
    private fun consumeCircle() {
        val count = currentCount
        if (count == totalCount) {
            onCircleFull?.invoke()
        } else {
            if (count > 0) {
                currentCount = count - 1
                tvCircle.setText(currentCount.toString() + "/" + totalCount)
            }
            cirqueView.resume()
        }
    }

    /**
     * Pairs the ring state with a PlayStatus event, 0 on pause and 1 on resume; pauseCirque and
     * resumeCirque change only the ring and post no event.
     */
    internal fun pauseRadar() {
        cirqueView.pause()
        EventBus.getDefault().post(PlayStatus(0))
    }

    internal fun resumeRadar() {
        cirqueView.resume()
        EventBus.getDefault().post(PlayStatus(1))
    }

    fun pauseCirque() {
        cirqueView.pause()
    }

    fun resumeCirque() {
        cirqueView.resume()
    }

    /**
     * Runs the packet animation with the pop-and-shake prelude; both dialog buttons reset the icon
     * to the big packet image.
     */
    fun startRadarAnimation() {
        setVisibility(View.VISIBLE)
        startRadarPacketAnim(true, { position, onClose, onGo ->
            radarBigDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            radarBigDialog.goRunnable = { onGo() }
            radarBigDialog.closeRunnable = { onClose() }
            radarBigDialog.xy(position)
            radarBigDialog.show()
        }, {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    @SuppressLint("")
    fun start(packet: RadarRedpack?) {
        redPocketInfo = packet
        if (packet == null || packet.status != 0) return
        val achieveCondition = packet.achieveCondition ?: return
        setVisibility(View.VISIBLE)

        totalCount = achieveCondition.requireCircles
        currentCount = achieveCondition.currCircle
        // Clamps the count into range: currCircle 7 with 5 required gives 5, and -1 gives 0.
        currentCount = currentCount.coerceAtLeast(0)
        currentCount = currentCount.coerceAtMost(totalCount)
        tvCircle.text = "$currentCount/$totalCount"

        tvCircle.setVisibility(View.VISIBLE)
        // When the goal is already met, the full tip shows at once and the counter is hidden.
        if (currentCount >= totalCount) {
            ivFullTip.setAlpha(1f)
            tvFullTip.setAlpha(1f)
            ivFullTip.setVisibility(View.VISIBLE)
            tvFullTip.setVisibility(View.VISIBLE)
            tvCircle.setVisibility(View.INVISIBLE)
        } else {
            ivFullTip.setAlpha(0f)
            tvFullTip.setAlpha(0f)
            ivFullTip.setVisibility(View.INVISIBLE)
            tvFullTip.setVisibility(View.INVISIBLE)
            setAlpha(1f)
            // 15秒后变为半透明。
            ThreadUtils2.postDelayed({ setAlpha(0.6f) }, 15000L)
        }
        // The second argument is the laps left minus one, for example 2 for a count of 2/5. Each
        // callback raises the count only while it is below the total.
        cirqueView.start(achieveCondition.circleTime, totalCount - currentCount - 1) {
            if (currentCount < totalCount) {
                currentCount += 1
                showBalanceNum(achieveCondition)
                tvCircle.setVisibility(View.VISIBLE)
                // On reaching the total, the full tip fades in over 300 ms; it is added to
                // addedViews so releaseRadar can cancel that fade.
                if (currentCount == totalCount) {
                    setAlpha(1f)
                    ThreadUtils2.postDelayed({ setAlpha(0.6f) }, 15000L)
                    tvCircle.setVisibility(View.INVISIBLE)
                    ivFullTip.setAlpha(0f)
                    tvFullTip.setAlpha(0f)
                    ivFullTip.setVisibility(View.VISIBLE)
                    tvFullTip.setVisibility(View.VISIBLE)
                    addedViews.add(ivFullTip)
                    ivFullTip.animate().setDuration(300L).alpha(1f).start()
                    tvFullTip.animate().setDuration(300L).alpha(1f).start()
                }
            }
        }
        if (!initialized) {
            //防止重复触发扫描。
            val center = RadarRedPacketsCenter.getInstance()
            // The envelope icon switches to the big packet while the center holds any valid cache,
            // and back to the small one when it holds none.
            center.onCacheChanged = { validCaches ->
                if (validCaches.isEmpty()) {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                } else {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                }
            }
            // Takes the value validCacheCallback has at this moment; later assignments to the
            // property do not reach the center.
            center.onCandidateFound = validCacheCallback
            // On a scan result the ring pauses, PlayStatus(0) is posted and ecpm-based balance is
            // added; the big video starts only once that addition calls back.
            center.scanCallback = { supressResult, cache, callbackC ->
                if (!released) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    cirqueView.pause()
                    EventBus.getDefault().post(PlayStatus(0))
                    DataCenter.getInstance().addBalance(DecimalCalculator.divideStringDefault(cache.ecpm.toString(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                        startWatchBigVideo(cache, supressResult, callbackC)
                    }
                }
            }
            // The first scan is scheduled one second after the first start.
            ThreadUtils2.postDelayed({ RadarRedPacketsCenter.getInstance().startScanRedPacked() }, 1000L)
            initialized = true
        }
    }

    @SuppressLint("")
    private fun showBalanceNum(achieveCondition: RadarRedpack.AchieveCondition) {
        val redPocketInfo = redPocketInfo ?: return
        balanceRequest?.invoke(ShowBalanceNumSearchCallback(redPocketInfo, this))
        tvCircle.setText(currentCount.toString() + "/" + totalCount)
    }

    /**
     * released is set first so late scan callbacks are dropped. The method then cancels
     * animations, clears flAni, destroys the ring, stops the center, clears both handlers and
     * nulls several host callbacks.
     */
    fun releaseRadar() {
        released = true
        for (view in addedViews) {
            view.animate()?.cancel()
        }
        addedViews.clear()
        balanceNumAnimatorSet?.cancel()
        balanceAddTipAnimatorSet?.cancel()
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        cirqueView.destory()
        RadarRedPacketsCenter.getInstance().stop()
        mainHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        watchVideoRequest = null
        onCircleFull = null
        fanliRequest = null
        balanceRequest = null
        onRewardFailed = null
        onAwardReceived = null
        onBigDialogGo = null
        onFanliDialogShow = null
        onBigDialogShow = null
        onDoubleItDialogShow = null
        redPocketAnimatorSet?.cancel()
        radarAnimatorSet?.cancel()
    }

}
