/*
 * Shows two counters from an inflated layout and animates a reward arriving at them. Each counter
 * fades in, its icon pulses, its number rolls from a base value to base plus delta, a "+delta" tip
 * rises and fades, and the counter then fades out. startAnimation waits for a DataCenter flag that
 * decides which profile values and icons go into which counter. It starts the counter animations,
 * clears rlDrama, then launches three staggered copies of icons flying from the given source
 * bounds to the counters' bounds. The last AnimatorSet started on each container or tip is kept in
 * animators, so a repeat run on the same view cancels the earlier one, and the stored sets are
 * cancelled on detach.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.ViewBoundsUtil
import com.syvetor.vipgift.StringDecoder

/**
 * Implements DramaAnimator as a FrameLayout. Child views are found through lazy properties, so
 * each lookup runs on first access, after the init block has inflated the layout.
 */
class DramaBalanceView1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), DramaAnimator {

    /**
     * Start offset of an add tip's rise, read once from the dimension resource; tips begin this
     * far below their resting place and move up to zero.
     */
    private val dp64: Float by lazy { DimensionUtils.getDimensionFloat(R.dimen.gz_dp_64) }
    /**
     * Keyed by the animated view, either a counter container or an add tip, holding the set last
     * started on it. Only showBalanceAnimation writes here; the flying-icon sets are not stored.
     */
    private val animators = HashMap<View, AnimatorSet>()

    init {
        // Attaches gz_drama_balance_1 as children of this view. The lazy findViewById calls depend
        // on it, because a missing id would give null to a non-null property and throw on first
        // access.
        inflate(context, R.layout.gz_drama_balance_1, this)
    }

    //电影券组件
    private val llTicketNum: ViewGroup by lazy { this.findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { this.findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { this.findViewById<TextView>(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { this.findViewById<TextView>(R.id.tv_ticket_num_unit) }
    //余额组件
    private val llBalanceNum: ViewGroup by lazy { this.findViewById<ViewGroup>(R.id.ll_balance_num) }
    //余额抖动提示
    private val llBalanceAddTip: View by lazy { this.findViewById<View>(R.id.ll_balance_add_tip) }
    //电影券抖动提示
    private val llExpAddTip: View by lazy { this.findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { this.findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { this.findViewById<TextView>(R.id.tv_exp_add) }
    private val tvExpAddUnit: TextView by lazy { this.findViewById<TextView>(R.id.tv_exp_add_unit) }

    private val tvBalanceAddUnit: TextView by lazy { this.findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { this.findViewById<ImageView>(R.id.iv_balance_add) }

    private val ivBalanceNum: ImageView by lazy { this.findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { this.findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { this.findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { this.findViewById<TextView>(R.id.tv_balance_add) }

    /**
     * Writes the same value to both axes so the view scales uniformly about its pivot. The Float
     * cast holds because every animator using these helpers is built with ofFloat.
     */
    private fun applyScale(imageView: View, animation: ValueAnimator) {
        imageView.scaleX = animation.animatedValue as Float
        imageView.scaleY = animation.animatedValue as Float
    }

    /**
     * Plain alpha write; the fade helpers below do the same thing and differ only in the call
     * sites that use them.
     */
    private fun applyAlpha(relativeLayout: View, animation: ValueAnimator) {
        relativeLayout.alpha = animation.animatedValue as Float
    }

    private fun applyTranslationY(relativeLayout: View, animation: ValueAnimator) {
        relativeLayout.translationY = animation.animatedValue as Float
    }

    private fun applyAlphaFadeIn(relativeLayout: View, animation: ValueAnimator) {
        relativeLayout.alpha = animation.animatedValue as Float
    }

    private fun applyAlphaFadeOut(relativeLayout: View, animation: ValueAnimator) {
        relativeLayout.alpha = animation.animatedValue as Float
    }

    private fun applyAlphaOnShow(maskLayout: View, animation: ValueAnimator) {
        maskLayout.alpha = animation.animatedValue as Float
    }

    /**
     * Runs when the counter animator ends and sets the text to
     * DecimalCalculator.addAndFormat(base, delta) plus suffix without the length fitting used on
     * each frame, so the last shown value is the full result.
     */
    private class TextEndListener(private val base: String, private val delta: String, private val view: TextView, private val suffix: String) : AnimatorListenerAdapter() {
        @SuppressLint("")
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val sum = DecimalCalculator.addAndFormat(base, delta)
            view.text = sum + suffix
        }
    }

    /**
     * Called on every frame of the counter animator, whose fraction runs linearly from 0 to 1. It
     * multiplies delta by the fraction, adds that to base, then pads or cuts the string to base's
     * length. Example: base "9.50" and a sum string "9.5" gets one '0', giving "9.50"; base "100"
     * and "101.5" is cut to "101".
     */
    private fun updateCounterText(base: String, delta: String, view: TextView, suffix: String, animation: ValueAnimator) {
        val result = DecimalCalculator.multiplyToBigDecimal(delta, animation.animatedValue.toString())
        var v = DecimalCalculator.addAndFormat(base, result.toString())
        // A positive count means the sum string is shorter than base; zero or negative falls to
        // the cut below, and zero leaves it unchanged.
        val needZeros = base.length - v.length
        if (needZeros > 0) {
            repeat(needZeros) { v += "0" }
        } else {
            // Keeps only the first base.length characters, so any extra digits or decimals in the
            // sum are dropped on intermediate frames.
            v = v.substring(0, base.length)
        }
        view.text = "$v$suffix"
    }

    /**
     * Timeline from the moment the set starts: fade-in 0–150 ms, number roll 0–200 ms, icon pulse
     * 500–700 ms, fade-out 1800–1950 ms. The tip, if given, runs 400–1600 ms. The container is
     * left VISIBLE with alpha 0 at the end, not GONE.
     */
    private fun showBalanceAnimation(
        container: View,           //外包的linearLayout
        scaleImageView: View,                   //放大的imageView
        text: TextView,           //变化的数值
        base: String,             //数值基数
        delta: String,            //增量
        addTip: View?,               //抖动时候的提示
        suffix: String            //后缀
    ) {
        // Cancels any set still running on this container before building a new one. Cancelling a
        // running ValueAnimator calls its end listeners, so an unfinished roll from the earlier
        // call snaps to its own final text first.
        var animatorSet = animators[container]
        animatorSet?.cancel()
        // The old set's values stay where cancel left them; the new children overwrite alpha,
        // scale and text from their start values on their first frames.
        animatorSet = AnimatorSet()
// 设置渐变动画
        container.visibility = View.VISIBLE

// 第一个动画：透明度从0到1，持续0.15秒
        val firstAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // 150 ms linear alpha 0→1; the container's alpha is not reset beforehand, so this
            // animator's first frame is what hides it.
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener { applyAlphaOnShow(container, it) }
        }
        // Goes 1 → 1.2 → 1 over 100 ms. repeatCount 1 plays it twice, and startDelay 500 places
        // the two pulses at 500–700 ms, after the number has finished rolling.
        val secondAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100L
            addUpdateListener { applyScale(scaleImageView, it) }
        }

// 第三个动画：数值增加动画
        val thirdAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            // The roll lasts 200 ms and finishes well before the pulse starts.
            duration = 200L
            // The end listener replaces the fitted text of the last frame with the exact sum.
            addListener(TextEndListener(base, delta, text, suffix))
            addUpdateListener { updateCounterText(base, delta, text, suffix, it) }
        }

// 第四个动画：透明度从1到0，持续0.15秒
        val fourthAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            // The delay makes the container stay fully shown until 1800 ms, then fade out over 150
            // ms.
            startDelay = 1800L
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener {
                applyAlpha(container, it)
            }
        }

        // playTogether starts all four at once, so each child's own startDelay acts as its offset
        // on the shared timeline.
        animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator)
        animators[container] = animatorSet
        animatorSet.start()
        //抖动开始
        if (addTip != null){
            // The tip is reset to transparent and shifted down by dp64 before its delayed set
            // starts, so it stays hidden during the 400 ms wait.
            addTip.alpha = 0f
            addTip.visibility = View.VISIBLE
            addTip.translationY = dp64
            // Same cancel-and-replace rule as for the container, keyed by the tip view.
            var aniSet = animators[addTip]
            aniSet?.cancel()
            aniSet = AnimatorSet()
            val fadeInAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
            fadeInAnimator.interpolator = LinearInterpolator()
            fadeInAnimator.duration = 100
            fadeInAnimator.addUpdateListener { animation ->
                applyAlphaFadeIn(addTip, animation)
            }
            // Rises from dp64 to its resting position over 1000 ms; it runs only after the 100 ms
            // fade-in, so the tip appears at the low point first.
            val translationYAnimator: ValueAnimator = ValueAnimator.ofFloat(dp64, 0f)
            translationYAnimator.interpolator = LinearInterpolator()
            translationYAnimator.duration = 1000
            translationYAnimator.addUpdateListener { animation ->
                applyTranslationY(addTip, animation)
            }
            val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
            fadeOutAnimator.interpolator = LinearInterpolator()
            fadeOutAnimator.duration = 100

            fadeOutAnimator.addUpdateListener { animation ->
                applyAlphaFadeOut(addTip, animation)
            }
            // Runs one after another: 100 ms fade-in, 1000 ms rise, 100 ms fade-out, which ends
            // 1600 ms after start with the 400 ms delay.
            aniSet.playSequentially(fadeInAnimator, translationYAnimator, fadeOutAnimator)
            aniSet.startDelay = 400
            animators[addTip] = aniSet
            aniSet.start()
        }
    }

    /**
     * Each location array is read as x, y, width, height: x and y become the icon's translation
     * and width and height its layout size. For each source and target pair that are both
     * non-null, it adds a new ImageView to rlDrama and flies it toward the target while it
     * shrinks. The added views are not removed here and stay in rlDrama at scale 0.
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        ivTicketNumLocation: IntArray?,
        rlDrama: ViewGroup,
        ivBalanceNumLocation: IntArray?,
        startDelay: Long) {
        if (ivMoveTickectLocation != null && ivTicketNumLocation != null) {
            // The movie-ticket flight waits for the DataCenter callback, which chooses the image;
            // the red-pocket flight below starts at once.
            DataCenter.getInstance().isLotteryAndLevelWithdraw { isLotteryWithdraw ->
                val imageView1 = ImageView(this.context)
                val lp1 = FrameLayout.LayoutParams(ivMoveTickectLocation[2], ivMoveTickectLocation[3])
                imageView1.scaleType = ImageView.ScaleType.FIT_XY
                if (isLotteryWithdraw){//设置为经验
                    imageView1.setImageResource(R.drawable.hh_drama_detail_exp)
                }else{//设置为电影券
                    imageView1.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                // Placed through translation from its layout origin, so the arrays must be offsets
                // from rlDrama's origin for the icon to start over its source.
                rlDrama.addView(imageView1, lp1)
                // 起始位置
                val startX = ivMoveTickectLocation[0].toFloat()
                // 终点位置
                val endX = ivTicketNumLocation[0].toFloat() - (ivMoveTickectLocation[2] - ivTicketNumLocation[2]) / 2.0f
                val startY = ivMoveTickectLocation[1].toFloat()
                val endY = ivTicketNumLocation[1].toFloat() - (ivMoveTickectLocation[3] - ivTicketNumLocation[3]) / 2.0f
                imageView1.translationX = startX
                imageView1.translationY = startY
                val set = AnimatorSet()
                val translateXAnimator = ValueAnimator.ofFloat(startX, endX)
                // Overshoot only on X, with linear Y, so the path bends and slightly passes endX
                // before settling.
                translateXAnimator.interpolator = OvershootInterpolator()
                translateXAnimator.duration = if (isLotteryWithdraw) 800 else 800
                translateXAnimator.addUpdateListener { animation -> imageView1.translationX = animation.animatedValue as Float }
                val translateYAnimator = ValueAnimator.ofFloat(startY, endY)
                translateYAnimator.interpolator = LinearInterpolator()
                translateYAnimator.duration = if (isLotteryWithdraw) 800 else 800
                translateYAnimator.addUpdateListener { animation -> imageView1.translationY = animation.animatedValue as Float }
                // Shrinks from 1 to 0 about the view's default centre pivot, so with the centred
                // end point it vanishes over the target's middle.
                val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                scaleAnimator.interpolator = LinearInterpolator()
                scaleAnimator.duration = if (isLotteryWithdraw) 800 else 800
                scaleAnimator.addUpdateListener { animation ->
                    imageView1.scaleX = animation.animatedValue as Float
                    imageView1.scaleY = animation.animatedValue as Float
                }
                set.playTogether(translateXAnimator, translateYAnimator, scaleAnimator)
                // The caller passes 0, 100 or 200 ms here so the three copies leave one after
                // another.
                set.startDelay = startDelay
                set.start()
            }
        }
        // 启动飞行动画
        if (ivRedPocketLocation != null && ivBalanceNumLocation != null) {
            // Same flight for the red pocket icon, but lasting 500 ms instead of 800 ms.
            val imageView1 = ImageView(this.context)
            val lp1 = FrameLayout.LayoutParams(ivRedPocketLocation[2], ivRedPocketLocation[3])
            imageView1.scaleType = ImageView.ScaleType.FIT_XY
            imageView1.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            rlDrama.addView(imageView1, lp1)
            // 起始位置
            val startX = ivRedPocketLocation[0].toFloat()
            // 终点位置
            val endX = ivBalanceNumLocation[0].toFloat() - (ivRedPocketLocation[2] - ivBalanceNumLocation[2]) / 2.0f
            val startY = ivRedPocketLocation[1].toFloat()
            val endY = ivBalanceNumLocation[1].toFloat() - (ivRedPocketLocation[3] - ivBalanceNumLocation[3]) / 2.0f
            imageView1.translationX = startX
            imageView1.translationY = startY
            val set = AnimatorSet()
            val translateXAnimator = ValueAnimator.ofFloat(startX, endX)
            translateXAnimator.interpolator = OvershootInterpolator()
            translateXAnimator.duration = 500
            translateXAnimator.addUpdateListener { animation -> imageView1.translationX = animation.animatedValue as Float }
            val translateYAnimator = ValueAnimator.ofFloat(startY, endY)
            translateYAnimator.interpolator = LinearInterpolator()
            translateYAnimator.duration = 500
            translateYAnimator.addUpdateListener { animation -> imageView1.translationY = animation.animatedValue as Float }
            val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            scaleAnimator.interpolator = LinearInterpolator()
            scaleAnimator.duration = 500
            scaleAnimator.addUpdateListener { animation ->
                imageView1.scaleX = animation.animatedValue as Float
                imageView1.scaleY = animation.animatedValue as Float
            }
            set.playTogether(translateXAnimator, translateYAnimator, scaleAnimator)
            set.startDelay = startDelay
            set.start()
        }
    }

    /**
     * The DataCenter flag picks a branch. Both branches fill texts and icons, run
     * showBalanceAnimation for each counter whose gate is positive, and keep that counter's bounds
     * as a flight target, or null so that flight is skipped. Then they clear rlDrama and start
     * three staggered flights.
     */
    override fun startAnimation(
        rlDrama: ViewGroup,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        userProfile: UserProfile
    ) {
        DataCenter.getInstance().isLotteryAndLevelWithdraw { isLotteryWithdraw ->
            if (isLotteryWithdraw){
                // Bounds are read before this branch changes the images and texts.
                val ivTicketNumLocation = ViewBoundsUtil.getViewBounds(ivTicketNum)
                val ivBalanceNumLocation = ViewBoundsUtil.getViewBounds(ivBalanceNum)
                // In this branch the ticket row shows the red pocket icon and the balance row
                // shows the exp icon.
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                tvTicketNum.text = userProfile.nickname.toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+" + userProfile.mobile
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+" + userProfile.awardExp
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // Starts at userExp − awardExp so the roll ends on userExp. Example: userExp 150
                // and awardExp 30 give base "120" and delta "30".
                tvBalanceNum.text = (userProfile.userExp - userProfile.awardExp).toString()
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""

                // Holds ivBalanceNum's bounds when awardExp is positive, otherwise null.
                val showBlAniExpAdd =
                    if (userProfile.awardExp > 0) {//经验则显示
                        showBalanceAnimation(
                            container = llBalanceNum , scaleImageView = ivBalanceNum, text = tvBalanceNum,
                            base = (userProfile.userExp - userProfile.awardExp).toString(),
                            delta = userProfile.awardExp.toString(),
                            addTip = llBalanceAddTip,
                            suffix = ""
                        )
                        ivBalanceNumLocation
                    }else{
                        null
                    }
                val showBlAniMobile =
                    if (userProfile.awardBalance > 0) {
                        // nickname and mobile are treated here as decimal strings: the base is
                        // nickname − mobile, formatted, and the roll adds mobile back on top. The
                        // gate is awardBalance, not mobile.
                        val mainResult = DecimalCalculator.formatDouble(
                            DecimalCalculator.subtractToBigDecimal(
                                userProfile.nickname,
                                userProfile.mobile
                            ).toDouble()
                        )
                        showBalanceAnimation(
                            container = llTicketNum , scaleImageView = ivTicketNum, text = tvTicketNum,
                            base = mainResult,
                            delta = userProfile.mobile,
                            addTip = llExpAddTip,
                            suffix = ""
                        )
                        ivTicketNumLocation
                    }else{
                        null
                    }
                // Removes every child of rlDrama, including icons left by an earlier call, before
                // the new flights add theirs.
                rlDrama.removeAllViews()
                // The named arguments send showBlAniExpAdd to the ticket-icon flight and
                // showBlAniMobile to the red pocket flight. Here the exp or ticket icon lands on
                // ivBalanceNum and the red pocket on ivTicketNum, matching the icons set above.
                startIvMoveTickectBalanceAni(ivMoveTickectLocation, ivRedPocketLocation, ivTicketNumLocation = showBlAniExpAdd, rlDrama, ivBalanceNumLocation = showBlAniMobile, 0)
                startIvMoveTickectBalanceAni(ivMoveTickectLocation, ivRedPocketLocation, ivTicketNumLocation = showBlAniExpAdd, rlDrama, ivBalanceNumLocation = showBlAniMobile,100)
                startIvMoveTickectBalanceAni(ivMoveTickectLocation, ivRedPocketLocation, ivTicketNumLocation = showBlAniExpAdd, rlDrama, ivBalanceNumLocation = showBlAniMobile,200)
            }else{
                // The other branch: the ticket row shows movie tickets and the balance row shows
                // the red pocket.
                val ivTicketNumLocation = ViewBoundsUtil.getViewBounds(ivTicketNum)
                val ivBalanceNumLocation = ViewBoundsUtil.getViewBounds(ivBalanceNum)
                tvBalanceNum.text = userProfile.nickname.toString()
                tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                tvBalanceAdd.text = "+" +userProfile.mobile
                tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)


                ivTicketNum .setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivExpAdd .setImageResource(R.drawable.hh_drama_detail_move_tickect)
                // The tip shows "+" followed by awardMovieTicket.
                tvExpAdd.text = "+" + ("" + userProfile.awardMovieTicket)
                tvExpAddUnit.visibility = View.VISIBLE

                // Starts at currMovieTicket − awardMovieTicket so the roll ends on
                // currMovieTicket.
                tvTicketNum.text = (userProfile.currMovieTicket - userProfile.awardMovieTicket).toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val showBlAniExpAdd =
                    if (userProfile.awardMovieTicket > 0) {//电影券则显示
                        showBalanceAnimation(
                            container = llTicketNum , scaleImageView = ivTicketNum, text = tvTicketNum,
                            base = (userProfile.currMovieTicket - userProfile.awardMovieTicket).toString(),
                            delta = userProfile.awardMovieTicket.toString(),
                            addTip = llExpAddTip ,
                            suffix =  ""
                        )
                        ivTicketNumLocation
                    }else{
                        null
                    }
                val showBlAniMobile =
                    if (userProfile.awardBalance > 0) {
                        // Same nickname − mobile base and mobile delta as the other branch, but
                        // shown in the balance row.
                        val mainResult = DecimalCalculator.formatDouble(
                            DecimalCalculator.subtractToBigDecimal(
                                userProfile.nickname,
                                userProfile.mobile
                            ).toDouble()
                        )
                        showBalanceAnimation(
                            container = llBalanceNum , scaleImageView = ivBalanceNum, text = tvBalanceNum,
                            base = mainResult,
                            delta = userProfile.mobile,
                            addTip = llBalanceAddTip,
                            suffix = ""
                        )
                        ivBalanceNumLocation
                    }else{
                        null
                    }
                rlDrama.removeAllViews()
                // Here the ticket flight targets ivTicketNum and the red pocket flight targets
                // ivBalanceNum, each only when its award gate was positive.
                startIvMoveTickectBalanceAni(ivMoveTickectLocation, ivRedPocketLocation, ivTicketNumLocation = showBlAniExpAdd, rlDrama, ivBalanceNumLocation = showBlAniMobile, 0)
                startIvMoveTickectBalanceAni(ivMoveTickectLocation, ivRedPocketLocation, ivTicketNumLocation = showBlAniExpAdd, rlDrama, ivBalanceNumLocation = showBlAniMobile, 100)
                startIvMoveTickectBalanceAni(ivMoveTickectLocation, ivRedPocketLocation, ivTicketNumLocation = showBlAniExpAdd, rlDrama, ivBalanceNumLocation = showBlAniMobile, 200)
            }
        }
    }

    override fun cancelAnimation() {

    }

    override fun setInteractive(enable: Boolean) {

    }

    override fun refresh() {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels each set stored in animators; the flight sets are not in the map and are not
        // cancelled here.
        animators.forEach { (view, set) -> set.cancel() }
    }
}
