/*
 * Version-dependent wrappers for WebView pause and resume, zoom controls, large memory class and
 * dialog context. On API 11 (Honeycomb) and above, each call goes to the nested Api11Impl, which
 * calls framework methods directly. Below that, pause and resume look up WebView.onPause and
 * onResume by reflection once and cache them in static fields. On those versions zoom controls are
 * left alone, the memory class is -1, and getContext returns the given context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class WebViewCompat2 {
    /**
     * Both stay null unless initReflection ran on a pre-Honeycomb device and the lookup succeeded.
     */
    static Method onPauseMethod;
    static Method onResumeMethod;
    static boolean initialized;

    public static Context getContext(Context context, AlertDialog.Builder builder) {
        // On API 11 and up, the builder's own context wins over the one passed in.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            return Api11Impl.getContext(builder);
        }
        return  context;
    }

    private static void initReflection() {
        if (initialized) {
            return;
        }
        // Set before the lookup, so a failed lookup is never retried and the Method fields stay
        // null.
        initialized = true;
        try {
            onPauseMethod =  WebView.class.getMethod("onPause",  new Class[0]);
            onResumeMethod =  WebView.class.getMethod("onResume",  new Class[0]);
        } catch ( Exception ex) {
        }
    }

    public static void pauseWebView(WebView webView) {
        if (webView != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                Api11Impl.pause(webView);
            } else {
                initReflection();
                // A null method turns the pause into a silent no-op, and exceptions from invoke
                // are swallowed as well.
                if (onPauseMethod != null) {
                    try {
                        onPauseMethod.invoke(webView,  new Object[0]);
                    } catch ( Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Below API 11 the call does nothing, so zoom control display keeps whatever state the WebView
     * had.
     */
    public static void setZoomControls(WebSettings webSettings,  boolean enabled) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            Api11Impl.setZoomControls(webSettings, enabled);
        }
    }

    public static  void resumeWebView(WebView webView) {
        if (webView != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                Api11Impl.resume(webView);
                return;
            } else {
                initReflection();
                if (onResumeMethod != null) {
                    try {
                        onResumeMethod.invoke(webView,  new Object[0]);
                    } catch ( Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * -1 means no value: either the device is below API 11 or the framework call threw a
     * Throwable.
     */
    public static int getLargeMemoryClass(ActivityManager activityManager) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                return Api11Impl.getLargeMemoryClass(activityManager);
            } catch ( Throwable e) {
                return  -1;
            }
        } else {
            return  -1;
        }
    }

    @TargetApi(11)
    static class Api11Impl {

        public static int getLargeMemoryClass(ActivityManager activityManager) {
            return activityManager.getLargeMemoryClass();
        }

    public static void resume(WebView webView) {
            webView.onResume();
        }

    public static void setZoomControls(WebSettings webSettings,  boolean enabled) {
            webSettings.setDisplayZoomControls(enabled);
        }

         public static   void pause(WebView webView) {
            webView.onPause();
        }

        public static  Context getContext(AlertDialog.Builder builder) {
            return builder.getContext();
        }
    }
}
