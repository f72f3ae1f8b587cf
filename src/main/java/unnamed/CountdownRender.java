package unnamed;

import android.widget.TextView;

/**
 * 把倒计时显示在一个 TextView 上的渲染基类
 */
public abstract class CountdownRender implements ICountdownRender {
    /**
     * Not checked for null here; CountdownTextRender checks before each use.
     */
    private final TextView textView;

    public CountdownRender(TextView textView) {
        this.textView = textView;
    }

    protected TextView getTextView() {
        return textView;
    }
}
