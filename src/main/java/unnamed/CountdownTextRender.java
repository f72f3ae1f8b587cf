package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * 默认倒计时：显示剩余秒数，结束后隐藏
 */
public class CountdownTextRender extends CountdownRender {

    public CountdownTextRender(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int second) {
        TextView textView = getTextView();
        if (textView == null) {
            return;
        }
        // Zero or a negative value hides the view. For example, 3 shows "3" and 0 hides it.
        if (second > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(second));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
