package unnamed;

import android.view.View;

/**
 * 首页短剧条目布局完成事件：新手引导高亮的目标视图与圆角
 */
public class DramaHolderBUIDone {
    /**
     * Both fields are final; the event is built once and never changed.
     */
    public final View targetView;
    public final int cornerRadius;

    public DramaHolderBUIDone(View targetView, int cornerRadius) {
        this.targetView = targetView;
        this.cornerRadius = cornerRadius;
    }
}
