/*
 * Draws a rounded-rectangle outline painted with a bitmap shader, and moves a dash pattern around
 * it so that two coloured segments travel along the border. The first onLayout builds the path and
 * works out the perimeter and four dash lengths from the laid-out size. It then starts a
 * ValueAnimator that sweeps the dash phase from 0 to that perimeter. Each update swaps in a new
 * DashPathEffect and invalidates, and onDraw strokes the path. Size changes after the first layout
 * do not rebuild the path or the lengths, and detaching cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

import kotlin.math.PI

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : View(
    context, attrs, defStyleRes
) {


    /**
     * Tag that LogUtils uses for every message from this view.
     */
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val strokePaint = Paint()
    /**
     * Pixel radius of each corner; every corner arc is drawn in a square with sides of twice this
     * value.
     */
    private val cornerRadius = DimensionUtils.getPixelSize(R.dimen.gz_dp_20)
    /**
     * Stays null until the first onLayout, so onDraw draws nothing before layout.
     */
    private var tipPath: Path? = null
    /**
     * A value of 0 means the perimeter has not been computed yet, and onLayout checks for it.
     */
    private var pathLength = 0f
    private var dashIntervals: FloatArray? = null
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    /**
     * Created on the first start and then reused, so its range stays fixed to the first
     * pathLength.
     */
    private var animator: ValueAnimator? = null


    init {
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@KSNewUserTipAnimatorView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // CLAMP draws the bitmap at its own size from the view's origin, and any area outside
            // it repeats the bitmap's edge pixels.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            shader = bitmapShader
        }
    }

    /**
     * Takes height before width. It does nothing unless tipPath has already been assigned.
     */
    private fun buildPath(height: Int, width: Int) {
        val path = tipPath ?: return
        LogUtils.i(
            logTag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom
        )
        path.apply {
            // Every coordinate is inset by half the stroke, so the full stroke width stays inside
            // the view's bounds.
            moveTo(strokeWidth / 2, cornerRadius + strokeWidth / 2)
            lineTo(strokeWidth / 2, height - cornerRadius - strokeWidth / 2)
            // arcTo with forceMoveTo left false joins each quarter arc to the end of the previous
            // line. The negative sweeps trace the border counter-clockwise on screen: down the
            // left side, along the bottom, up the right side, then back along the top.
            arcTo(
                RectF(
                    strokeWidth / 2,
                    height - cornerRadius * 2 - strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2,
                    height - strokeWidth / 2,
                ), 180f, -90f
            )
            lineTo(width - strokeWidth / 2 - cornerRadius, height - strokeWidth / 2)
            arcTo(
                RectF(
                    width - cornerRadius * 2 - strokeWidth / 2,
                    height - cornerRadius * 2 - strokeWidth / 2,
                    width - strokeWidth / 2,
                    height - strokeWidth / 2
                ), 90f, -90f
            )
            lineTo(width - strokeWidth / 2, cornerRadius + strokeWidth / 2)
            arcTo(
                RectF(
                    width - cornerRadius * 2 - strokeWidth / 2,
                    strokeWidth / 2,
                    width - strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2,
                ), 0f, -90f
            )
            lineTo(cornerRadius + strokeWidth / 2, strokeWidth / 2)
            arcTo(
                RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2,
                ), 270f, -90f
            )
        }
    }

    private fun startAnimator() {
        if (animator == null) {
            // Sweeping the phase over a whole perimeter brings the pattern back to where it
            // started, so each restart continues smoothly.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    if (dashIntervals != null) {
                        // A new effect is needed on every frame because a DashPathEffect's phase
                        // is fixed once it is built.
                        strokePaint.pathEffect = DashPathEffect(
                            dashIntervals, it.animatedValue as Float
                        )
                        invalidate()
                    }
                }
            }
        }
        animator?.start()
    }

    private fun stopAnimator() {
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tipPath?.let {
            canvas?.drawPath(it, strokePaint)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (tipPath == null) {
            tipPath = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // 计算路径周长和虚线参数
            val radius = cornerRadius.toFloat()
            // Edge lengths without the corners. For example, height 100, width 200, stroke 6 and
            // radius 20 give 54 and 154.
            val heightWithoutCorners = (bottom - top) - strokeWidth - radius * 2
            val widthWithoutCorners = (right - left) - strokeWidth - radius * 2
            // The four quarter arcs add up to one full circle. With radius 20 this is about
            // 125.66, so the example perimeter is about 541.66.
            val arcLength = 2 * PI * radius
            pathLength = (arcLength + 2 * heightWithoutCorners + 2 * widthWithoutCorners).toFloat()

            // These are on, off, on, off lengths. Their sums come to 2h, 2w and one full circle,
            // so the pattern is exactly one perimeter long. In the example they are about 187.42,
            // 96.92, 109.75 and 147.59.
            dashIntervals = floatArrayOf(
                (heightWithoutCorners * 3 / 4 + arcLength / 4 + widthWithoutCorners * 3 / 4).toFloat(),
                (widthWithoutCorners / 4 + arcLength / 4 + heightWithoutCorners / 2).toFloat(),
                (heightWithoutCorners / 2 + arcLength / 4 + widthWithoutCorners / 3).toFloat(),
                (heightWithoutCorners / 4 + arcLength / 4 + widthWithoutCorners * 2 / 3).toFloat()
            )
            // Runs only once, after pathLength and dashIntervals are set, because the animator
            // reads both.
            startAnimator()
        }
    }
}
