/*
 * Draws a filled circle under a gradient ring that grows clockwise from the top while a linear
 * ValueAnimator runs. startAnimation creates and starts the animator and keeps it so pause,
 * resume, start2, addRepeat and reduceRepeat can act on it; each does nothing before that.
 * onLayout sets the centre, radius and arc bounds that onDraw reads, and cancelAnimation raises a
 * flag that mutes the repeat and end callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {


    private var animator: ValueAnimator? = null

    private var cancelled = false

    // 绘制圆形的画笔
    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    // 绘制圆弧的画笔
    private val arcPaint: Paint by lazy {
        // Lazy, so it is built at the first onDraw after onLayout has set centerX and centerY; the
        // gradient centre stays fixed at those values.
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            shader = SweepGradient(centerX, centerY, gradientColors, null).apply {
                val matrix = Matrix()
                // SweepGradient starts at three o'clock, and rotating it by -90 degrees about the
                // centre moves its start to the top, where the arc begins.
                matrix.setRotate(-90f, centerX, centerY)
                setLocalMatrix(matrix)
            }
        }
    }

    // 圆心坐标
    private var centerX = 0f
    private var centerY = 0f
    // 圆的半径
    private var radius = 0f
    // 绘制圆弧的矩形区域
    private var arcBounds: RectF? = null

    // 圆弧扫过的角度
    private var sweepAngle = 0f

    private val strokeWidth = DimensionUtils.getDimensionFloat(R.dimen.gz_dp_3)

    private val gradientColors = intArrayOf()

    /**
     * 启动动画，start2在动画每次重复时调用，end2是动画结束时的处理
     */
    fun startAnimation(
        seconds: Int,
        repeatCount: Int,
        start2: () -> Unit,
        end2: () -> Unit
    ) {
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animator ->
                sweepAngle = animator.animatedFraction * 360f
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if(cancelled){
                        return
                    }
                    end2()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if(cancelled){
                        return
                    }
                    start2()
                }
            })
        }
        // For example, seconds 5 with repeatCount 2 gives three 5000 ms passes, with start2 on the
        // two repeats and end2 once. A negative repeatCount gives a single 300 ms pass, because
        // the repeat count keeps its default.
        var durationMs = seconds * 1000L
        if(repeatCount < 0){
            durationMs = 300
        }else {
            animator.repeatCount = repeatCount
        }
        animator.duration = durationMs
        animator.start()
        this.animator = animator

    }

    fun pause() {
        animator?.pause()
    }

    fun addRepeat() {
        animator?.let {
            it.repeatCount = it.repeatCount + 1
        }
    }

    fun start2() {
        animator?.start()
    }

    fun resume() {
        animator?.resume()
    }

    fun reduceRepeat() {
        animator?.let {
            val t = it.repeatCount - 1
            // Clamps at zero, so a count of 0 stays 0 instead of becoming -1, which ValueAnimator
            // treats as INFINITE.
            it.repeatCount = if (t < 0) {
                0
            } else {
                t
            }
        }
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        // Set before cancel() because cancel() also fires onAnimationEnd, which then skips end2.
        cancelled = true
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            // 绘制圆形
            it.drawCircle(centerX, centerY, radius, circlePaint)
            // 绘制圆弧
            val bounds = arcBounds
            if(bounds !=null){
                it.drawArc(bounds, -90f, sweepAngle, false, arcPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 视图的宽度和高度
        val width = width
        val height = height

        // 计算圆心坐标
        centerX = width / 2f
        centerY = height / 2f

        // 计算半径
        radius = width / 2f

        // 计算圆弧绘制的矩形区域
        arcBounds = RectF(
            (0 + strokeWidth / 2),
            (0 + strokeWidth / 2),
            (width - strokeWidth / 2),
            (height - strokeWidth / 2)
        )

    }
}
