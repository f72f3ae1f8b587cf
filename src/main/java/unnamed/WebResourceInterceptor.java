/*
 * Hooks that let a WebView answer a resource load, either from a URL string or from a full
 * WebResourceRequest, each returning a WebResourceResponse.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 *  拦截webview内的请求
 */
public interface WebResourceInterceptor {
    WebResourceResponse interceptUrl(WebView view, String url);

    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);
}
