package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class PathContent implements PathHolder, KeyframeAnimation2.AnimationListener {
  private final Path path = new Path();
  private final String name;
  private final boolean hidden;
  private final LottieDrawable drawable;
  private final KeyframeAnimation2<?, Path> pathAnimation;
  private final PathEffectChain trimPathMerger = new PathEffectChain();

  private boolean isPathValid;

  public PathContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.illIIl layer,
      com.airbnb.lottie.model.content.lIII1111i shapePath) {
    name = shapePath.illIIl();
    hidden = shapePath.l1I1();
    this.drawable = drawable;
    pathAnimation = shapePath.lIii1i().li1llI1ll();
    layer.l11i(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }

  private void onPathChanged() {
    isPathValid = false;
    drawable.invalidateSelf();
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    if (isPathValid) {
      return path;
    }

    path.reset();

    if (hidden) {
      isPathValid = true;
      return path;
    }

    Path path = pathAnimation.getValue();
    if (path == null) {
      return this.path;
    }
    this.path.set(path);
    this.path.setFillType(Path.FillType.EVEN_ODD);
    trimPathMerger.apply(this.path);

    isPathValid = true;
    return this.path;
  }

  @Override public void resolveContents(
      List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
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
