/*
 * Shows the user's level, balance and avatar, and plays the reward animation when experience or
 * balance is credited. startAnimation records where the icons sit, fills in the texts, then pulses
 * each credited row, counts its number up, floats a tip upward, and flies copies of the ticket and
 * red-pocket images from the caller's anchors into the icons, three times with staggered delays.
 * Each row and tip animation is stored per view in runningAnimators, so starting a new one for the
 * same view cancels the old one, and detaching cancels them all. refresh loads cached data and
 * attaches the click handlers. cancelAnimation shows the next-withdraw hint as digit images.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.ViewBoundsUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.EnvironmentDetector
import unnamed.ImageLoaderHelper

/**
 * 余额与经验展示，以及奖励到账时的动画
 */
class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DramaAnimator {

    /**
     * Resolved on first use, so resources are read only when a tip animation first needs the 64dp
     * rise distance.
     */
    private val dp64Lazy: Float by lazy { DimensionUtils.getDimensionFloat(R.dimen.gz_dp_64) }
    private val dp64Px: Float
        get() = dp64Lazy

    /**
     * Sizes of each digit image in the withdraw hint: width gapSmall for '.', gapMedium for
     * digits, and height gapLarge for all.
     */
    private val gapSmall: Int = DimensionUtils.getPixelSize(R.dimen.gz_dp_7)
    private val gapMedium: Int = DimensionUtils.getPixelSize(R.dimen.gz_dp_14)
    private val gapLarge: Int = DimensionUtils.getPixelSize(R.dimen.gz_dp_22)

    // ====== Animation & cancel management ======
    private val runningAnimators = HashMap<View, AnimatorSet>()
    /**
     * Set by setInteractive; the withdraw button's click does nothing while this is false.
     */
    private var clickEnabled: Boolean = true
    /**
     * Set by refresh from the fetched user; while false, tapping the avatar starts authorization
     * instead of doing nothing.
     */
    private var hasAvatar = false
    /**
     * Created once and reused so that removeCallbacks can find and drop the pending fade-out
     * before a new one is posted.
     */
    private var hideHintTask: Runnable? = null

    // cached views
    private val llTicketNum: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    /**
     * All view fields are lazy lookups, resolved on first access into the layout inflated in init.
     */
    private val ivTicketNum: ImageView by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val llBalanceNum: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val userHeadIv: ImageView by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals: View by lazy { findViewById<View>(R.id.withdrawals) }
    private val rlNextWithdrawHint: ViewGroup by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }

    init {
        inflate(context, R.layout.gz_drama_balance_2, this)
    }

    /**
     * Each array is [x, y, width, height]: a start array gives the size and start translation of
     * the flying image, and a bounds array gives its target. A null start or target skips that
     * image. Each call adds new images to container. They are not removed when the animation ends;
     * they shrink to scale 0 and stay until container is cleared.
     */
    private fun startTicketFlyAnimation(
        ticketStart: IntArray?,
        pocketStart: IntArray?,
        ticketNumBounds: IntArray?,
        container: ViewGroup,
        balanceNumBounds: IntArray?,
        delayMs: Long
    ) {
        // 飞票
        if (ticketStart != null && ticketNumBounds != null) {
            // The ticket image is created inside this callback, so its flight starts only once the
            // callback runs. The boolean picks the experience drawable or the ticket drawable.
            DataCenter.getInstance().isLotteryAndLevelWithdraw {

                val ticketImage = ImageView(context)
                val ticketParams = LayoutParams(ticketStart[2], ticketStart[3])
                ticketImage.scaleType = ImageView.ScaleType.FIT_XY
                if (it) {
                    ticketImage.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    ticketImage.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                container.addView(ticketImage, ticketParams)

                val fromX = ticketStart[0].toFloat()
                val fromY = ticketStart[1].toFloat()
                // Centres the flying image over the target. With start width 100, target x 300 and
                // target width 40, toX = 300 - (100 - 40) / 2 = 270, so the image's centre lands
                // at 320, the target's centre.
                val toX = ticketNumBounds[0].toFloat() - (ticketStart[2] - ticketNumBounds[2]) / 2f
                val toY = ticketNumBounds[1].toFloat() - (ticketStart[3] - ticketNumBounds[3]) / 2f
                ticketImage.translationX = fromX
                ticketImage.translationY = fromY

                val animSet = AnimatorSet()
                val flyX = ValueAnimator.ofFloat(fromX,toX).apply {
                    // A tension of 20 makes the horizontal path swing well past the target before
                    // it settles, while Y moves linearly. Together they give a curved flight.
                    interpolator = OvershootInterpolator(20f)
                    duration = 800
                    addUpdateListener { ticketImage.translationX = it.animatedValue as Float }
                }
                val flyY = ValueAnimator.ofFloat(fromY, toY).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener { ticketImage.translationY = it.animatedValue as Float }
                }
                // Despite the name, this shrinks the image from full size to 0 around its pivot
                // rather than changing its alpha.
                val flyFade = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener {
                        ticketImage.scaleX = it.animatedValue as Float
                        ticketImage.scaleY = it.animatedValue as Float
                    }
                }
                animSet.playTogether(flyX, flyY, flyFade)
                animSet.startDelay = delayMs
                animSet.start()
            }
        }

        // 飞现金红包
        if (pocketStart != null && balanceNumBounds != null) {
            val pocketImage = ImageView(context)
            val pocketParams = LayoutParams(pocketStart[2], pocketStart[3])
            pocketImage.scaleType = ImageView.ScaleType.FIT_XY
            pocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            container.addView(pocketImage, pocketParams)

            val fromX = pocketStart[0].toFloat()
            val fromY = pocketStart[1].toFloat()
            // Same centring formula as the ticket, aimed at the balance icon's bounds, with a
            // shorter 500 ms flight and a mild overshoot.
            val toX = balanceNumBounds[0].toFloat() - (pocketStart[2] - balanceNumBounds[2]) / 2f
            val toY = balanceNumBounds[1].toFloat() - (pocketStart[3] - balanceNumBounds[3]) / 2f
            pocketImage.translationX = fromX
            pocketImage.translationY = fromY

            val animSet = AnimatorSet()
            val flyX = ValueAnimator.ofFloat(fromX, toX).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 500
                addUpdateListener { pocketImage.translationX = it.animatedValue as Float }
            }
            val flyY = ValueAnimator.ofFloat(fromY, toY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { pocketImage.translationY = it.animatedValue as Float }
            }
            val flyFade = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    pocketImage.scaleX = it.animatedValue as Float
                    pocketImage.scaleY = it.animatedValue as Float
                }
            }
            animSet.playTogether(flyX, flyY, flyFade)
            animSet.startDelay = delayMs
            animSet.start()
        }
    }

    /**
     * Only rows with a positive award get target bounds. A null target makes
     * startTicketFlyAnimation skip that image, so nothing flies toward a row that gained nothing.
     */
    override fun startAnimation(
        container: ViewGroup,
        ticketAnchor: IntArray?,
        pocketAnchor: IntArray?,
        info: UserProfile
    ) {
        // Capture target positions before updating texts
        var preTicketBounds = ViewBoundsUtil.getViewBounds(ivTicketNum)
        // Bounds are taken before the texts change, because new text can reflow the rows and move
        // the icons.
        var preBalanceImgBounds = ViewBoundsUtil.getViewBounds(ivBalanceNum)

        // Prepare content
        tvBalanceNum.text = info.nickname.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The tip shows the increment with a plus sign, e.g. mobile "0.30" gives "+0.30".
        tvBalanceAdd.text = "+${info.mobile}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        // Set initial assets
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+${info.awardExp}"

        // Set current levels before animating changes
        tvTicketNum.text = info.userLevel.toString()

        var ticketBounds: IntArray? = null
        var balanceBounds: IntArray? = null

        // The experience row passes an empty base and no text view, so only the icon pulse and the
        // tip play. The level text is set directly above.
        if (info.awardExp > 0) {
            ticketBounds = preTicketBounds
            playTicketUpdateAnimation(
                llTicketNum,
                ivTicketNum,
                null,
                "",
                info.awardExp.toString(),
                llExpAddTip,
                ""
            )
        }
        // The count starts from nickname minus mobile, formatted, and climbs by mobile. So
        // tvBalanceNum, just set to nickname, is overwritten on each frame with values rising back
        // to that total.
        if (info.awardBalance > 0) {
            balanceBounds = preBalanceImgBounds
            playTicketUpdateAnimation(
                llBalanceNum,
                ivBalanceNum,
                tvBalanceNum,
                DecimalCalculator.formatDouble(DecimalCalculator.subtractToBigDecimal(info.nickname, info.mobile).toDouble()),
                info.mobile,
                llBalanceAddTip,
                ""
            )
        }

        // Fly particles
        container.removeAllViews()
        // Clears images left by earlier runs. Three calls with 0, 100 and 200 ms delays each add
        // their own pair of images, so a stream of three tickets and three pockets flies in.
        startTicketFlyAnimation(ticketAnchor, pocketAnchor, ticketBounds, container, balanceBounds, 0L)
        startTicketFlyAnimation(ticketAnchor, pocketAnchor, ticketBounds, container, balanceBounds, 100L)
        startTicketFlyAnimation(ticketAnchor, pocketAnchor, ticketBounds, container, balanceBounds, 200L)
    }
    /**
     * Plays on container's key in runningAnimators: the icon pulse, plus an optional count-up of
     * countText from base to base + increment. If tip is given, it also fades in, rises and fades
     * out under its own key.
     */
    private fun playTicketUpdateAnimation(
        container: View,
        icon: View,
        countText: TextView?,
        base: String,
        increment: String,
        tip: View?,
        unit: String
    ) {
        // Cancel previous
        runningAnimators[container]?.cancel()

        // 1) Pulse for icon
        val pulseSet = AnimatorSet()
        // Scales 1 → 1.2 → 1 in 100 ms, then repeats once. After the 500 ms delay the pulse ends
        // at about 700 ms.
        val pulse = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener {
                val s = it.animatedValue as Float
                icon.scaleX = s
                icon.scaleY = s
            }
        }

        // 2) Count up text (optional)
        val countAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                @SuppressLint("")
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // With an empty base, the count animation still runs but never touches the
                    // text.
                    if (TextUtils.isEmpty(base)) {
                        return
                    }
                    // Sets the exact sum at the end, without the length trimming used during
                    // frames. So "9.90" + "0.20" can end as "10.10" even though the frames were
                    // cut to four characters.
                    val newText = DecimalCalculator.addAndFormat(base, increment)
                    countText?.text = newText + unit
                }
            })
            addUpdateListener { updateCountText(base, increment, countText, unit, it) }
        }
        pulseSet.playTogether(pulse, countAnim)
        // Stored before start so that the next call for the same container can cancel it.
        runningAnimators[container] = pulseSet
        pulseSet.start()

        // 3) Tip: fade in, rise, then fade out.
        if (tip != null) {
            // Hidden and moved down before the 400 ms start delay, so the tip does not flash at
            // its resting place while waiting.
            tip.alpha = 0f
            tip.visibility = View.VISIBLE
            tip.translationY = dp64Px

            // Cancel previous tip animation
            runningAnimators[tip]?.cancel()

            val tipSet = AnimatorSet()
            val tipIn = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { tip.alpha = it.animatedValue as Float }
            }
            val tipUp = ValueAnimator.ofFloat(dp64Px, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener { tip.translationY = it.animatedValue as Float }
            }
            val tipOut = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { tip.alpha = it.animatedValue as Float }
            }
            // Timeline from the call: the tip waits 400 ms, fades in over 100, rises 64dp over
            // 1000, then fades out over 100, finishing at about 1600 ms.
            tipSet.playSequentially(tipIn, tipUp, tipOut)
            tipSet.startDelay = 400
            runningAnimators[tip] = tipSet
            tipSet.start()
        }
    }

    /**
     * Each frame shows base + increment × fraction, then pads or cuts it to base's length so the
     * text width stays fixed.
     */
    private fun updateCountText(
        base: String,
        increment: String,
        countText: TextView?,
        unit: String,
        it: ValueAnimator
    ) {
        // Compute current value: base + increment * fraction
        if (TextUtils.isEmpty(base)) {
            return
        }
        // For example, base "12.50", increment "0.30" and fraction 0.5 add 0.15 to the base.
        var newValue = DecimalCalculator.addAndFormat(base, DecimalCalculator.multiplyToBigDecimal(increment, it.animatedValue.toString()).toString())

        // If the formatted result is "12.6", one "0" is appended to give "12.60". If it is
        // "12.655", it is cut to "12.65". A negative or zero length takes the cut branch.
        val length = base.length - newValue.length

        if (length > 0) {
            for (index in 0 until length) {
                newValue = "${newValue}0"
            }
        } else {
            newValue = newValue.substring(0, base.length)
        }

        countText?.text = newValue + unit
    }


    /**
     * Despite its name, this cancels nothing. It shows the next-withdraw hint and schedules it to
     * hide. Nothing happens if the callback receives null.
     */
    override fun cancelAnimation() {
        DataCenter.getInstance().nextBalanceCouldWithDrawInfo { it ->
            if (it != null) {
                // The amount string is shown one character at a time, e.g. "1.5" becomes three
                // images: '1', a narrower '.', and '5'.
                val cs = it.amount.toCharArray()
                llNextWithdrawHintMiddle.removeAllViews()
                cs.forEach { c ->
                    val imageView = ImageView(context)
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        if (c == '.') gapSmall else gapMedium,
                        gapLarge
                    )
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.setImageResource(c.digitDrawable())

                    llNextWithdrawHintMiddle.addView(imageView)
                }

                // Each call restarts the 3 s timer. Repeated calls keep the hint visible until 3 s
                // after the last one.
                if (hideHintTask == null) {
                    hideHintTask = Runnable {
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                    }
                }

                llNextWithdrawHintMiddle.removeCallbacks(hideHintTask)
                llNextWithdrawHintMiddle.postDelayed(hideHintTask, 3000)

                // Fades the hint in over 300 ms. The posted task later fades it back out over 300
                // ms.
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()
            }
        }
    }

    /**
     * Only gates the withdraw button set up in refresh.
     */
    override fun setInteractive(enabled: Boolean) {
        clickEnabled = enabled
    }

    /**
     * Stops the row and tip animators. The flying images are not tracked in runningAnimators, so
     * they are not cancelled here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel all running animators
        runningAnimators.forEach { (_, animator) -> animator.cancel() }

    }
    /**
     * Starts three independent callbacks: balance text, level text and avatar. They may finish in
     * any order. The click listeners are attached again on each call, replacing the previous ones.
     */
    override fun refresh() {
        DataCenter.getInstance().loadCachedLotteryInfo {
            tvBalanceNum.text = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        DataCenter.getInstance().getUserExpAndLevel { exp, level ->
            tvTicketNum.text = level.toString()
        }

        UserCenter.instance.fetchUser(true) { user ->
            if (user != null) {
                // An empty or null bindInfo counts as no avatar and shows the default icon.
                // Otherwise the icon URL, or the default URL when it is empty, is loaded with a
                // circular crop.
                if (user.bindInfo.isNullOrEmpty()) {
                    hasAvatar = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    hasAvatar = true
                    ImageLoaderHelper.with(userHeadIv.context)
                        .load(if (!user.iconUrl.isNullOrEmpty()) user.iconUrl else user.defaultIconUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv)
                }
            }
        }

        userHeadIv.setOnClickListener {
            if (!hasAvatar) {

                val packageName = context.packageName
                // When EnvironmentDetector reports the main channel and the package name equals
                // the decoded value, the tap only logs. Otherwise it runs authorization and
                // refreshes afterwards so the new avatar appears.
                if (EnvironmentDetector.isMainChannel(context) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == packageName) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    UserCenter.instance.authorize {
                        refresh()
                    }
                }
            }
        }

        withdrawals.setOnClickListener {
            if (clickEnabled) {
                // Does nothing when the context cannot be traced to an activity.
                ActivityUtils.getActivityByContext(context)?.let {
                    DramaRouterPath.jumpToWithDraw(it)
                }
            }
        }
    }

    /**
     * Maps a character of the hint amount to its image. Any character other than a digit or '.'
     * also gets the point image.
     */
    @DrawableRes private fun Char.digitDrawable(): Int {
        return when (this) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }
}
