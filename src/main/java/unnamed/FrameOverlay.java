/*
 * Extends Lottie's Content with two operations: drawing onto a canvas under a transform matrix and
 * alpha, and writing the bounds under a matrix into a caller-supplied RectF, with trim applied
 * when applyTrim is true.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

public interface FrameOverlay extends Content {
  void drawOnCanvas(Canvas canvas, Matrix matrix, int alpha);



  void computeBounds(RectF rectF, Matrix matrix, boolean applyTrim);
}
