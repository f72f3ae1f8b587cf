/*
 * Holds one keyframe: start and end frames, start and end values of type T, start and end
 * progress, and an interpolation factor. The no-argument constructor leaves every field at its
 * default of zero or null. setValues fills all seven fields at once and returns the same instance,
 * so a keyframe can be created and configured in one chained expression.
 */
package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Data class to represent a single keyframe in a sequence of animations.
 */
@SuppressWarnings("WeakerAccess")
public class Keyframe2<T> {
  private float startFrame;
  private float endFrame;
  private T startValue;
  private T endValue;
  private float startProgress;
  private float endProgress;
  private float interpolation;

  public float getInterpolation() {
    return interpolation;
  }

  public float getStartProgress() {
    return startProgress;
  }

  public float getEndProgress() {
    return endProgress;
  }

  public float getStartFrame() {
    return startFrame;
  }

  public float getEndFrame() {
    return endFrame;
  }

  public T getStartValue() {
    return startValue;
  }

  public T getEndValue() {
    return endValue;
  }

  public Keyframe2() {
  }

  /**
   * Marked for use inside the library only; other callers read the keyframe through the getters.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Keyframe2<T> setValues(float startFrame, float endFrame, T startValue, T endValue,
      float startProgress, float endProgress, float interpolation) {
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.startValue = startValue;
    this.endValue = endValue;
    this.startProgress = startProgress;
    this.endProgress = endProgress;
    this.interpolation = interpolation;
    return this;
  }
}
