/*
 * Pop-up dialog that shows a gained balance, grows its content in from a given rectangle and
 * closes through one of two buttons. The caller sets addBalance, the rectangle through xy() and
 * the two callbacks before showing it. onStart reads these to fill the text, place the scale
 * pivot, and start the grow-in and the pulsing go button. The close button shrinks the content
 * before dismissing, while the go button dismisses at once. Both buttons pass ivRedPocket's
 * bounds, taken just before dismissal, to their callback.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewBoundsUtil

import kotlin.math.abs

class RadarRedPacketsBigViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {

    /**
     * Kept so a repeated onStart can cancel the previous grow-in before building a new one, and so
     * onStop can cancel it.
     */
    private var clRootAni:AnimatorSet? = null
    /**
     * Holds the go button's pulse, which repeats forever, so it must be kept to be cancelled in
     * onStart and onStop.
     */
    private var ivGoAni:AnimatorSet? = null
    private val clRoot: View? by lazy { findViewById(R.id.cl_root) }
    private val ivGo: View? by lazy { findViewById(R.id.iv_go) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    /**
     * Copied into tvBalanceNum on each onStart; if it is null, the layout's own text stays.
     */
    var addBalance:String? = null
    // 起点
    private var xy:IntArray? = null
    /**
     * Filled on a button click and passed to goRunnable or closeRunnable; stays null if
     * ivRedPocket is missing and no earlier click set it.
     */
    private var ivRedPocketPosition:IntArray? = null
    /**
     * Only affects the pivot if called before onStart; onStart reads entries 0 to 3, so the array
     * needs at least four values.
     */
    fun xy(xy:IntArray){
        this.xy = xy
    }
    var goRunnable:((IntArray?)->Unit)? = null
    var closeRunnable:((IntArray?)->Unit)? = null
    override fun init() {
        super.init()
        // With back and outside touches disabled, only the two buttons below close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.let {
                ivRedPocketPosition = ViewBoundsUtil.getViewBounds(it)
            }
            clRoot?.run {
                animate().setDuration(300).scaleX(0f).scaleY(0f).setListener(object: AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dismissNoAnimation()
                        // Clears the listener on clRoot's reused property animator, so a later
                        // animate() on this view does not run this dismissal again.
                        animate().setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                }).start()
            }
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let {
                ivRedPocketPosition = ViewBoundsUtil.getViewBounds(it)
            }
            // Dismisses without the shrink, so goRunnable runs right after the window goes away.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    /**
     * No AnimationSet is given for entry or exit; the pop-in comes from onStart's animators and
     * the exit from the close button's shrink.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }
        clRoot?.run {
            // Starts at zero so the content does not flash at full size before the first animator
            // frame.
            scaleX = 0f
            scaleY = 0f
            xy?.let {
                // The pivot is the centre of the xy rectangle: [100, 200, 40, 60] gives pivot
                // (120, 230). abs keeps a negative size from shifting the centre backwards.
                pivotX = it[0] + abs(it[2].toFloat())/2f
                pivotY = it[1] + abs(it[3].toFloat())/2f
            }
            clRootAni?.cancel()
            clRootAni = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(0f,1.2f,1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        addUpdateListener {
                            val scale = it.animatedValue as Float
                            clRoot?.scaleX = scale
                            clRoot?.scaleY = scale
                        }
                    }
                )
                start()
            }
        }
        // 触发弹动
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f,1.2f,1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        ivGo?.scaleX = scale
                        ivGo?.scaleY = scale
                    }
                },
                ValueAnimator.ofFloat(1f,1.2f,1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 880
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        ivGo?.scaleX = scale
                        ivGo?.scaleY = scale
                    }
                }
            )
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the endless pulse so it does not keep updating ivGo while the dialog is stopped.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

}
