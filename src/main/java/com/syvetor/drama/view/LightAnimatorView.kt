/*
 * Shows a light sweep and a Lottie animation that both loop without end. Play starts them, and
 * stop clears them. The slide animation and the Lottie view are set up on the first play and
 * reused after that. The Lottie asset is chosen once, from UserUtil.getRedPocketType(), on that
 * first play.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var slideAnimation: Animation? = null
    private var lottieView: LottieAnimationView? = null
    private var contentView: View? = null
    /**
     * Lazy, so the lookup waits until first access, after init has inflated the content.
     */
    private val lightViewLazy: Lazy<ImageView?> = lazy {
        contentView?.findViewById<ImageView>(R.id.light_iv)
    }

    init {
        // Because the layout is attached to this view, inflate returns this view itself as
        // contentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    private val lightView by lightViewLazy

    fun playLightAnimation() {
        // 创建并启动从左上到右下的滑动动画
        if (slideAnimation == null) {
            // RELATIVE_TO_SELF values from -1 to 1 on both axes move the image diagonally. A
            // 100×100 image goes from an offset of (-100, -100) to (100, 100).
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f, // 起始位置：向左偏移自身宽度
                Animation.RELATIVE_TO_SELF, 1f, // 结束位置：向右偏移自身宽度
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 3000 //动画持续时间（毫秒）
                repeatCount = Animation.INFINITE // 设置为无限重复
                repeatMode = Animation.RESTART // 设置为重新开始模式
            }
        }

        // Calling startAnimation again restarts the sweep from its first frame.
        lightView?.startAnimation(slideAnimation)

        // 初始化Lottie动画视图
        if (lottieView == null) {
            lottieView = contentView?.findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.apply {
                // Type 1 picks one asset and every other value picks the second one.
                if (UserUtil.getRedPocketType() == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = ValueAnimator.INFINITE // 设置Lottie动画无限重复
                repeatMode = ValueAnimator.RESTART
            }
        }
        lottieView?.let {
            it.playAnimation()
        }



    }

    fun stopLightAnimation() {
        // clearAnimation removes the sweep, and cancelAnimation stops the Lottie animation. The
        // slide animation and the Lottie view are both kept for the next play.
        lightView?.clearAnimation()
        lottieView?.cancelAnimation()
    }
}
