/*
 * Bridges text selection from WebView JavaScript to Java: the page calls selectTextCallback with
 * the selected text, and it is forwarded to whichever SelectCallback is set at that moment.
 */
package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

// 扩展一个 action select 功能

/**
 * Keep 避免被混淆，供 WebView 中的 JS 调用
 */
@Keep
public class ActionSelectInterface {

    private SelectCallback actionSelectCallback;

    public ActionSelectInterface(SelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }

    public SelectCallback getActionSelectCallback() {
        return actionSelectCallback;
    }

    public void setActionSelectCallback(SelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }

    @JavascriptInterface
    public void selectTextCallback(final String content) {
        // With no callback set, the selection is simply dropped.
        if (getActionSelectCallback() != null) {
            getActionSelectCallback().onTextSelected(content);
        }
    }

    public interface SelectCallback {
        void onTextSelected(String content);
    }
}
