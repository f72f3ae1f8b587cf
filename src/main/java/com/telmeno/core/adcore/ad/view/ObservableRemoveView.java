package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 不可见的小视图：从界面移除时回调，用来得知广告容器被移除
 */
public class ObservableRemoveView extends View {

    public interface RemoveCallback {
        void onRemoved();
    }

    private RemoveCallback removeCallback;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveCallback(RemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach, including when the window goes away. A reattached view fires it
        // again.
        if (removeCallback != null) {
            removeCallback.onRemoved();
        }
    }
}
