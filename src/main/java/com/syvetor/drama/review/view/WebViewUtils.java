/*
 * Static helpers that set up DSBridge web views, decide whether a URL is loaded in the page or
 * handed to another app, and run script snippets in a page. configureWebView and
 * setupWebViewClient apply two different settings profiles. Only configureWebView adds the view to
 * the shared weak-reference list that setBlockImages later walks, and both of those methods lock
 * on the class. The client from setupWebViewClient asks the caller's PageLoadListener about a URL
 * first and then openExternalUrl. toUrlOrSearch turns user input into either a URL that passes
 * isValidUrl or a search URL from buildSearchUrl.
 */
package com.syvetor.drama.review.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.WebDebugHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Guarded by synchronizing on WebViewUtils.class and null until the first registerWebView
     * call. It holds weak references, so registering a view does not keep it from being
     * garbage-collected.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;
    /**
     * Returned by buildSearchUrl when URL encoding throws UnsupportedEncodingException.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns true only when a history step was taken, so on false a caller can fall back to its
     * own back handling.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Both branches pass a fixed decoded script to evaluateJs; the flag only chooses which script
     * runs.
     */
    public static void toggleBridgeState(DWebView webView, boolean enable) {
        evaluateJs(webView, enable ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void injectHelperScript(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This settings profile turns on file access, database storage in a private app directory and
     * geolocation. It does nothing for a null webView. If getSettings returns null, only the
     * debugging flag and the chrome client are applied.
     */
    @TargetApi(19)
    public static void configureWebView(Context context, DWebView webView, boolean isDebug) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This flag is process-wide, so it affects every web view in the app and not just
                // this one.
                WebView.setWebContentsDebuggingEnabled(isDebug);
            }
            webView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setAllowFileAccess(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setSupportMultipleWindows(false);
                settings.setDatabaseEnabled(true);
                // getDir creates the directory if it is missing. Context must be non-null here,
                // although only webView is checked.
                settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
                settings.setGeolocationEnabled(true);
                // Registration happens only in this method, so setBlockImages reaches views
                // configured here but not views set up by setupWebViewClient.
                registerWebView(webView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                removeJavascriptInterfaces(webView);
                WebDebugHelper.setupWebView(webView);
                DeviceInfo.setChannel(settings.getUserAgentString());
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }

    /**
     * A true result means the URL was handled here and the web view should not load it, as
     * shouldOverrideUrlLoading below uses it. url must be non-null, because startsWith runs before
     * any null check. A URL with either first prefix but without the required suffix returns false
     * and loads in the page. With the suffix, the URL goes to an intent, and the method returns
     * false if no activity accepts it.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else if (isExternalScheme(url)) {
            // Returns true without launching anything, so URLs with these schemes are neither
            // loaded in the page nor opened elsewhere.
            return true;
        } else {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception e) {
                // no activity can handle the url
            }
            // Returns true even when startActivity threw, so the web view never loads these URLs
            // itself.
            return true;
        }
    }

    /**
     * Wraps data in an envelope that has two integer fields set to 0 and data under a third key,
     * then POSTs its UTF-8 JSON text to url. If a put fails, the partly filled object is still
     * posted.
     */
    public static void postJsonData(WebView webView, String url, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = object.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, bytes);
        // Hands the same url and body to the Sensors Data auto-track helper after the real post
        // has been issued.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * Appends the keyword, URL-encoded with a charset named by a decoded string, to a decoded
     * prefix. An unknown charset name makes the method return fallbackUrl.
     */
    public static String buildSearchUrl(@NonNull String keyword) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * Returns false for null; otherwise returns true when url contains either decoded substring.
     */
    public static boolean isSpecialUrl(String url) {
        if (url != null) {
            return url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * This stricter profile turns off file access, file-URL access, databases and geolocation,
     * leaves content access on and disables overscroll. It neither sets a database path nor
     * registers the view. Does nothing when webView is null.
     */
    @TargetApi(19)
    public static void setupWebViewClient(final DWebView webView, boolean debug, final PageLoadListener pageLoadListener) {
        if (webView != null) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(debug);
            }
            webView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowContentAccess(true);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setAllowFileAccess(false);
                settings.setLoadsImagesAutomatically(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setSupportMultipleWindows(false);
                settings.setDatabaseEnabled(false);
                settings.setGeolocationEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                removeJavascriptInterfaces(webView);
                DeviceInfo.setChannel(settings.getUserAgentString());
                settings.setMediaPlaybackRequiresUserGesture(false);
                // Replaces any WebViewClient set earlier, so only this client's callbacks run
                // afterwards.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        PageLoadListener listener = pageLoadListener;
                        if (listener != null) {
                            // The listener is notified before the default onPageFinished handling.
                            listener.onPageFinished(view, url);
                        }
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        PageLoadListener listener = pageLoadListener;
                        // The checks short-circuit in order. If the listener returns true,
                        // openExternalUrl is never called. If openExternalUrl returns false, the
                        // result of the default WebViewClient decides. openExternalUrl uses the
                        // captured outer webView's context.
                        return (listener != null && listener.shouldOverrideUrl(view, url)) || WebViewUtils.openExternalUrl(webView.getContext(), url) || super.shouldOverrideUrlLoading(view, url);
                    }
                });
            }
        }
    }

    public interface PageLoadListener {
        void onPageFinished(WebView webView, String url);

        boolean shouldOverrideUrl(WebView webView, String url);
    }

    /**
     * If the input starts with the first decoded prefix, a second decoded prefix is put in front
     * before validation. When that result fails isValidUrl, the prefixed text, not the original
     * input, becomes the search keyword.
     */
    public static String toUrlOrSearch(@NonNull String urlOrWord) {
        if (urlOrWord.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            urlOrWord = StringDecoder.decode(new byte[]{}, new byte[]{}) + urlOrWord;
        }
        return isValidUrl(urlOrWord) ? urlOrWord : buildSearchUrl(urlOrWord);
    }

    public static void injectCallbackScript(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void injectInitScript(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does something only below API 17 (JELLY_BEAN_MR1), where it removes three named interfaces;
     * on newer versions it does nothing.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Treats null as external; otherwise returns true when url starts with any of the four decoded
     * prefixes.
     */
    private static boolean isExternalScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Keeps weak references to live web views, dropping cleared ones, so image blocking can be toggled on all of them.
    public static void registerWebView(DWebView webView) {
        if (webView != null) {
            synchronized (WebViewUtils.class) {
                if (webViewRefs == null) {
                    webViewRefs = new ArrayList<>();
                }
                // Cleared references are gathered and removed after the loop, because removing
                // from the list while its iterator is in use would throw
                // ConcurrentModificationException.
                ArrayList stale = new ArrayList();
                Iterator<WeakReference<DWebView>> it = webViewRefs.iterator();
                while (true) {
                    if (it.hasNext()) {
                        WeakReference next = it.next();
                        if (next != null) {
                            if (next.get() == null) {
                                stale.add(next);
                            } else if (next.get() == webView) {
                                // The view is already registered, so no duplicate is added. This
                                // early return also skips pruning, so stale entries found so far
                                // stay until a later call.
                                return;
                            }
                        } else {
                            stale.add(next);
                        }
                    } else {
                        webViewRefs.removeAll(stale);
                        webViewRefs.add(new WeakReference<>(webView));
                        return;
                    }
                }
            }
        }
    }

    /**
     * On API 19 and later, the script runs through evaluateJavascript after a decoded prefix, and
     * the null callback discards its result. Older versions load it as a URL after a different
     * prefix. webView must be non-null.
     */
    private static void evaluateJs(DWebView webView, String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
            return;
        }
        String script = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
        webView.loadUrl(script);
        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
    }

    /**
     * Detaches the view from its parent before destroying it; below API 15 the view stays attached
     * while it is destroyed.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Does nothing before the first registration. In one locked pass it applies the flag to each
     * live registered view and prunes cleared references. Views registered later do not get the
     * flag.
     */
    public static void setBlockImages(boolean block) {
        synchronized (WebViewUtils.class) {
            if (!(webViewRefs == null)) {
                ArrayList stale = new ArrayList();
                Iterator<WeakReference<DWebView>> it = webViewRefs.iterator();
                while (true) {
                    if (it.hasNext()) {
                        WeakReference next = it.next();
                        if (next != null) {
                            DWebView view = (DWebView) next.get();
                            if (view == null) {
                                stale.add(next);
                            } else {
                                WebSettings settings = view.getSettings();
                                if (settings != null) {
                                    settings.setBlockNetworkImage(block);
                                }
                            }
                        } else {
                            stale.add(next);
                        }
                    } else {
                        webViewRefs.removeAll(stale);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Compiles the trimmed decoded pattern on every call and requires the whole trimmed url to
     * match, not just part of it. A null url throws.
     */
    public static boolean isValidUrl(String url) {
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim()).matcher(url.trim()).matches();
    }
}
