package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.ResultCallback4;
import wendu.dsbridge.DWebView;

/**
 * H5 页面的 WebView：页面加载完成时回调 true，主页面加载出错时回调 false
 */
public class BaseWebView extends DWebView {
    private ResultCallback4<Boolean> resultCallback;
    private boolean loadFailed;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Lets pages use localStorage and sessionStorage.
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // Reset for each page, so an earlier failure does not hide the next success.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Sub-resource errors are ignored; only a main-frame failure counts as a failed
                // load.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    deliver(false);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires after a failed main frame. Without this check, true
                // would follow the false already delivered.
                if (!loadFailed) {
                    deliver(true);
                }
            }
        });
    }

    private void deliver(boolean result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    public void setResultCallback(ResultCallback4<Boolean> callback) {
        // One callback only: setting replaces the previous one, and null stops delivery.
        this.resultCallback = callback;
    }
}
