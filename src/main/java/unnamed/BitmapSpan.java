/*
 * Draws a bitmap inline in text as a replacement span, scaled to a fixed height with its width
 * kept in the bitmap's aspect ratio. A builder sets the bitmap and height, then the optional
 * offset and margin, and build returns that same span instance. The span reports its width plus
 * margin as its advance and, on each draw, paints the whole bitmap into a box of that width and
 * height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class BitmapSpan extends ReplacementSpan {

    private Bitmap bitmap;

    private int height;
    private int width;
    private int verticalOffset;
    private int endMargin;

    private RectF drawRect;
    private Rect srcRect;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The box is placed from the line's top, not its baseline, and shifted down by the offset;
        // e.g. top 10, offset 4, height 20 gives a box from 14 to 34.
        drawRect.set(x, top + verticalOffset, x + width, top + verticalOffset + height);
        // The source rectangle is reset on each draw, so the whole bitmap is always scaled into
        // the box.
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, srcRect, drawRect, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The end margin only widens the advance, leaving empty space after the bitmap; the font
        // metrics are left unchanged.
        return width + endMargin;
    }

    private BitmapSpan() {
        drawRect = new RectF();
        srcRect = new Rect();
    }

    public static class Builder {

        private BitmapSpan span;

        public Builder(Context context, int resourceId, @IntRange(from = 0) int height) {
            this(new BitmapSpan());
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            span.bitmap = bitmap;
            span.height = height;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Multiplying before dividing keeps integer precision: height 40 on a 300x200 bitmap
            // gives 40*300/200 = 60, while a zero bitmap height would throw here.
            span.width = height * bitmapWidth / bitmapHeight;
        }

        public Builder(Bitmap bitmap, @IntRange(from = 0) int height) {
            this(new BitmapSpan());
            span.bitmap = bitmap;
            span.height = height;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            span.width = height * bitmapWidth / bitmapHeight;
        }

        private Builder(BitmapSpan span) {
            this.span = span;
        }

        public Builder setVerticalOffset(@IntRange(from = 0) int verticalOffset) {
            span.verticalOffset = verticalOffset;
            return this;
        }

        public Builder setEndMargin(@IntRange(from = 0) int endMargin) {
            span.endMargin = endMargin;
            return this;
        }

        /**
         * Returns the span being configured, not a copy, so calling a setter after build still
         * changes the returned span.
         */
        public BitmapSpan build() {
            return span;
        }
    }
}
