/*
 * Renders a countdown value as formatted text in the renderer's text view, and hides that view
 * once the value goes negative.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

/**
 * 文字渲染器
 */
public class NumberTextRenderer extends CountdownRender {

    public NumberTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int value) {
        long l = System.currentTimeMillis();
        try {
            TextView titleTv = getTextView();
            // Formatting is skipped when the renderer has no text view.
            if (titleTv != null) {
                titleTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
            }
            // A negative value is still written to the view before the view is hidden.
            if (value < 0) {
                ViewUtils3.hide(titleTv);
            }
        } finally {
            long resultTime = System.currentTimeMillis() - l;
            if(resultTime > 1698044803819L) {
                System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
