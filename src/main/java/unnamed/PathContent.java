/*
 * Supplies the Path for one Lottie shape and rebuilds it from the shape's keyframe animation only
 * after something has changed. The constructor registers the animation with the layer and listens
 * to it. setContents also listens to the simultaneous trim paths placed before this shape. Any
 * such change clears isPathValid and invalidates the drawable, and the next getPath call rebuilds
 * the path and applies the trims.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class PathContent implements Content, BaseKeyframeAnimation.AnimationListener {
  private final Path path = new Path();
  private final String name;
  private final boolean hidden;
  private final LottieDrawable drawable;
  private final BaseKeyframeAnimation<?, Path> pathAnimation;
  private final PathEffectChain trimPathMerger = new PathEffectChain();

  /**
   * Cache flag: true means path holds the current shape. onPathChanged clears it.
   */
  private boolean isPathValid;

  public PathContent(LottieDrawable drawable, BaseLayer layer,
      ShapePath shapePath) {
    name = shapePath.getName();
    hidden = shapePath.isHidden();
    this.drawable = drawable;
    pathAnimation = shapePath.getShapePath().createAnimation();
    layer.addAnimation(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }

  private void onPathChanged() {
    isPathValid = false;
    drawable.invalidateSelf();
  }

  @Override public String getName() {
    return name;
  }

  public Path getPath() {
    if (isPathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path, which is still cached so later calls skip the reset.
    if (hidden) {
      isPathValid = true;
      return path;
    }

    Path path = pathAnimation.getValue();
    // When the animation has no value yet, the reset empty path is returned without being marked
    // valid, so the next call tries again.
    if (path == null) {
      return this.path;
    }
    this.path.set(path);
    // Even-odd fill makes overlapping subpaths cut holes instead of filling solid.
    this.path.setFillType(Path.FillType.EVEN_ODD);
    trimPathMerger.apply(this.path);

    isPathValid = true;
    return this.path;
  }

  @Override public void setContents(
      List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only trims of type SIMULTANEOUSLY that come before this shape are merged; any other
      // content is ignored.
      if (content instanceof TrimPathContent &&
          ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
        TrimPathContent trimPath = (TrimPathContent) content;
        trimPathMerger.addTrimPath(trimPath);
        trimPath.addListener(this);
      }
    }
  }

  @Override public void onValueChanged() {
    onPathChanged();
  }
}
