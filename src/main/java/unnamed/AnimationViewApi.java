/*
 * Declares the operations that an animated view wrapper offers to callers, built around Lottie
 * compositions and Android animator listeners. Callers can load a composition or image assets,
 * play, pause, resume, reverse or cancel playback, and play named segments with their own
 * listeners, speed or duration. Callers can also set progress, scale and visibility, and query
 * whether a composition is present or animation is running. No implementation is shown, so
 * ordering rules between these calls are left to the implementing view.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieComposition;

public interface AnimationViewApi {

    void setAnimationName(String name);

    String getAnimationName();

    void recycle();

    void setComposition(LottieComposition composition);

    void setProgress(float progress);

    void setScale(float scale);

    void addAnimatorListener(Animator.AnimatorListener animatorListener);

    void addNamedListener(String name, Animator.AnimatorListener listener);

    void playNamedWithListener(String name, Animator.AnimatorListener listener);

    void playFromTo(String animationName, long duration);

    void pauseAnimation();

    void resumeAnimation();

    void setDuration(String name, long duration);

    void playWithSpeed(String name, float playAnimationSpeed, Animator.AnimatorListener listener);

    void setBooleanProperty(String name, boolean disable);

    void clearAnimation();

    void resetProgress();

    void setImageAsset(String dirName);

    boolean isAnimating();

    void reverseAnimation();

    void setFrameCallback(ResultCallback7 callback);

    void cancelAnimation();

    void playAnimation();

    void setVisibility(int visibility);

    boolean hasComposition();

    void setClickListener(View.OnClickListener onClickListener);
}
