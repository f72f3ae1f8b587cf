package unnamed

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/**
 * 弹窗从底部滑入、向底部滑出的动画
 */
object AnimationUtils {
    @JvmStatic
    fun createSlideInFromBottom(context: Context): AnimationSet = slide(1f, 0f)

    @JvmStatic
    fun createSlideInFromTop(context: Context): AnimationSet = slide(0f, 1f)

    private fun slide(from: Float, to: Float) = AnimationSet(true).apply {
        addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to))
        duration = 300
    }
}
