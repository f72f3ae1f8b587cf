/*
 * Draws a piece of text in its own color and text size, measuring and painting it through a copy
 * of the line's paint so the paint passed in is left unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SizedColorSpan extends ReplacementSpan {

    private int color;
    private float textSize;

    public SizedColorSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint tPaint = new TextPaint(paint);
        tPaint.setTextSize(textSize);
        tPaint.setColor(color);
        return tPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence showText = text.subSequence(start, end);
        Paint tPaint = createTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = tPaint.getFontMetricsInt();
        // Shift the baseline so the smaller text is vertically centred in the line
        int difference = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - (bottom + top) / 2;
        canvas.drawText(showText.toString(), x, y - difference, tPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence showText = text.subSequence(start, end);
        Paint tPaint = createTextPaint(paint);
        // Width comes from the resized paint; fm is not modified here.
        return (int) tPaint.measureText(showText.toString());
    }
}
