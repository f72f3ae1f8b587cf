/*
 * Applies WebView mixed-content and third-party-cookie settings only on API 21 and up. The
 * implementation is picked once in a static initializer: the base class does nothing, while the
 * API 21 subclass calls the platform methods, skipping null arguments and printing any exception
 * instead of throwing it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewCompat {

    /**
     * Chosen once when the class is first loaded and shared by all callers.
     */
    private static WebViewCompatBase implementation;

    static {
        // The SDK_INT check keeps the API 21 subclass from being created on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            implementation = new WebViewCompatApi21();
        } else {
            implementation = new WebViewCompatBase();
        }
    }

    public static void setMixedContentMode(WebSettings settings, int mode) {
        implementation.setMixedContentMode(settings, mode);
    }

    /**
     * On the base implementation this call has no effect.
     */
    public static void setAcceptThirdPartyCookies2(WebView webView, boolean accept) {
        implementation.setAcceptThirdPartyCookies3(webView, accept);
    }

    // No-op below API 21.
    private static class WebViewCompatBase {

        public void setMixedContentMode(WebSettings webSettings, int mode) {
        }

        public void setAcceptThirdPartyCookies3(WebView webView, boolean accept) {
        }
    }

    @TargetApi(21)
    private static class WebViewCompatApi21 extends WebViewCompatBase {
        @Override
        public void setMixedContentMode(WebSettings webSettings, int mode) {
            if (webSettings != null) {
                try {
                    webSettings.setMixedContentMode(mode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setAcceptThirdPartyCookies3(WebView webView, boolean accept) {
            if (webView != null) {
                try {
                    // CookieManager applies the setting per WebView; exceptions from getInstance
                    // or the call itself are printed and swallowed.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
