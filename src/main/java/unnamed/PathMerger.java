/*
 * Produces a single Path from the path contents that come before it in a Lottie shape list,
 * according to the MergePaths mode. absorbContents takes those contents off the list at setup.
 * Each getPath call resets resultPath and rebuilds it, either by appending all paths (MERGE) or by
 * combining the first absorbed path with the rest using a boolean Path.Op. The three Path fields
 * are reused, so the returned Path is overwritten by the next getPath call.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class PathMerger implements PathHolder, PathProvider {
  private final Path firstPath = new Path();
  private final Path otherPaths = new Path();
  private final Path resultPath = new Path();

  private final List<PathHolder> contents = new ArrayList<>();
  private final String name;
  private final MergePaths mergePaths;

  public PathMerger(MergePaths mergePaths) {
    // The combine modes use Path.op, which needs API 19, so construction fails below that level.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }

    name = mergePaths.getName();
    this.mergePaths = mergePaths;
  }

  /**
   * Because absorbContents walks backward, contents.get(0) is the shape nearest this merger.
   * Indices 1 and up are gathered into otherPaths, index 0 into firstPath, and resultPath becomes
   * op(firstPath, otherPaths). For example, with contents [A, B, C] in SUBTRACT mode,
   * REVERSE_DIFFERENCE gives the combined B and C minus A.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void combinePaths(Path.Op op) {
    otherPaths.reset();
    firstPath.reset();

    for (int i = contents.size() - 1; i >= 1; i--) {
      PathHolder content = contents.get(i);
      if (content instanceof ContentGroup) {
        ContentGroup contentGroup = (ContentGroup) content;
        List<PathHolder> pathList = contentGroup.getPathContents();

        for (int j = pathList.size() - 1; j >= 0; j--) {
          Path path = pathList.get(j).getPath();
          // Path.transform changes the path returned by getPath in place, applying the group's
          // matrix before it is added.
          path.transform(contentGroup.getTransformMatrix());
          otherPaths.addPath(path);
        }
      } else {
        otherPaths.addPath(content.getPath());
      }
    }

    // The combine modes need at least one absorbed path; with an empty list get(0) throws
    // IndexOutOfBoundsException.
    PathHolder content = contents.get(0);

    if (content instanceof ContentGroup) {
      ContentGroup contentGroup = (ContentGroup) content;
      List<PathHolder> pathList = contentGroup.getPathContents();

      for (int j = 0; j < pathList.size(); j++) {
        Path path = pathList.get(j).getPath();
        path.transform(contentGroup.getTransformMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(content.getPath());
    }
    resultPath.op(firstPath, otherPaths, op);
  }

  /**
   * Appends each path as-is, in contents order, with no boolean operation.
   */
  private void mergeAll() {
    for (int i = 0; i < contents.size(); i++) {
      resultPath.addPath(contents.get(i).getPath());
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    resultPath.reset();

    // A hidden merge returns the path just reset, so nothing is drawn.
    if (mergePaths.isHidden()) {
      return resultPath;
    }

    switch (mergePaths.getMode()) {
      case MERGE:
        mergeAll();
        break;
      case ADD:
        combinePaths(Path.Op.UNION);
        break;
      case SUBTRACT:
        combinePaths(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        combinePaths(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        combinePaths(Path.Op.XOR);
        break;
    }
    return resultPath;
  }

  @Override
  public void addContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).addContents(contentsBefore, contentsAfter);
    }
  }

  @Override
  public void absorbContents(ListIterator<Content> contents) {
    while (contents.hasPrevious() && contents.previous() != this) {
      // move back past this content
    }

    while (contents.hasPrevious()) {
      Content content = contents.previous();
      if (content instanceof PathHolder) {
        this.contents.add((PathHolder) content);
        contents.remove();
      }
    }
  }
}
