package com.syvetor.drama.review.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionMode;

import wendu.dsbridge.DWebView;

/**
 * 自定义WebView组件
 * 基于DSBridge的DWebView，带属性构造时背景透明
 */
public class NoteWebView extends DWebView {

    public NoteWebView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集合
     */
    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        Drawable background = getBackground();
        if (background != null) {
            background.setAlpha(0);
        }
    }

    /**
     * 将启用状态交由 WebViewUtils 处理
     * @param enabled 是否启用
     */
    public void setTouchEnabledState(boolean enabled) {
        WebViewUtils.toggleBridgeState(this, enabled);
    }

    /**
     * 交由 WebViewUtils 处理文本选择
     */
    public void disableSelection() {
        WebViewUtils.injectHelperScript(this);
    }

    /**
     * 启动ActionMode前先交由 WebViewUtils 处理，再调用父类默认实现
     * @param callback ActionMode回调
     * @return 父类返回的ActionMode
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        WebViewUtils.injectCallbackScript(this);
        // 调用父类方法启动默认的ActionMode
        return super.startActionMode(callback);
    }

    /**
     * 启动ActionMode前先交由 WebViewUtils 处理，再调用父类默认实现
     * @param callback ActionMode回调
     * @param type ActionMode类型
     * @return 父类返回的ActionMode
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        WebViewUtils.injectCallbackScript(this);
        // 调用父类方法启动默认的ActionMode
        return super.startActionMode(callback, type);
    }

}
