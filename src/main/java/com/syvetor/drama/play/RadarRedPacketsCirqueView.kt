/*
 * Image view that spins its drawable like a scanner and fires a callback once per timed cycle.
 * start() runs two linear animators. The first is a timing animator whose every repeat, one per
 * `second` seconds, calls the callback. The second is a rotation animator that turns the view six
 * times per such cycle. addCircle and subCircle adjust the timing animator's repeat count, pause
 * and resume act on both animators, and destory cancels both and blocks later callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {


    private var sweepAngle = 0f

    /**
     * Set by destory; once true, repeat events no longer reach the callback.
     */
    private var isDestory = false
    private var animator: ValueAnimator? = null

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private var onlyRotation: ValueAnimator? = null
    // 扫码模式
    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        onlyRotation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                sweepAngle = it.animatedFraction * 360f
                rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
            // Six turns per callback cycle: second = 6 gives a 1000 ms turn. Integer division
            // truncates, so second = 1 gives 166 ms.
            val duration = (second * 1000/6).toLong()
            repeatCount = ValueAnimator.INFINITE
            setDuration(duration)
            start()
        }
    }

    fun start(second: Int, speed: Int, callback: () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory) {
                        return
                    }
                    // Runs once at the end of each `second`-long cycle, because each repeat marks
                    // a completed sweep.
                    callback.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) {
                        return
                    }
                }
            })
            // Repeats endlessly, so the callback keeps firing until destory or a cancel.
            repeatCount = ValueAnimator.INFINITE
            visibility = View.VISIBLE
            val duration = second * 1000L
            setDuration(duration).start()
        }
        startScanMode(second)
    }

    fun addCircle() {
        // 加一圈
        animator?.let {
            // With the INFINITE count set in start(), no increment happens here; only a stopped
            // animator gets restarted below.
            if (it.repeatCount != ValueAnimator.INFINITE) {
                val count = it.repeatCount + 1
                it.repeatCount = count
            }
            // Restarts the timing animator if it has stopped, for example after its finite repeats
            // ran out.
            if (!it.isRunning) it.start()
        }
    }

    fun subCircle() {
        animator?.let {
            if (it.repeatCount == ValueAnimator.INFINITE) return@let
            val count = it.repeatCount - 1
            // Floors at zero, so extra calls never make the count negative.
            it.repeatCount = if (count < 0) 0 else count
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        // Set after cancelling, so any event that arrives later is dropped by the checks in the
        // listener.
        isDestory = true
    }
}
