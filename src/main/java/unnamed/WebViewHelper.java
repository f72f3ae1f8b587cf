/*
 * Configures Android WebViews, routes their navigation, and runs decoded scripts in them; every
 * string constant comes from StringDecoder at call time. setupWebView and initWebView apply two
 * different settings profiles; setupWebView installs a WebViewClient that hands page-finished and
 * URL-override events to a PageCallback, while initWebView adds the view to a shared registry.
 * That registry holds weak references guarded by the class lock, and setNetworkImageBlocked later
 * walks it to update every live view. refreshPage, setDarkMode and the page shown and hidden
 * notifiers all go through runScript, which picks evaluateJavascript or a loadUrl fallback by API
 * level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.WebDebugHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView 帮助类
 *
 */
public class WebViewHelper {
    /**
     * 兜底的url
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Weak references let registered views be garbage collected. The list is created lazily by
     * registerWebView, and both readers work on it only under the WebViewHelper.class lock.
     * Cleared entries are pruned whenever a pass reaches them.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * 对WebView进行post请求
     *
     * @param webView WebView
     * @param url     url链接
     * @param data    请求数据
     */
    public static void postJson(WebView webView, String url, JSONObject data) {
        // The envelope gets two decoded keys set to 0 and a third holding the caller's data. If a
        // put throws, the error is printed and whatever was built so far is still posted.
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the JSON text as UTF-8 bytes; the analytics helper is given the same URL and
        // bytes after postUrl.
        byte[] byteData = postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, byteData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, byteData);
    }

    /**
     * 判断是否内部链接
     *
     * @param url URL
     */
    private static boolean isInternalUrl(String url) {
        // Null counts as internal, so handleUrlScheme consumes it without launching anything.
        if (url == null) {
            return true;
        }

        // Four decoded prefixes are tried in turn; the first match returns true, and the last
        // check's result is returned as is.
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

    /**
     * 设置WebView并注册页面回调
     *
     * @param webView  DWebView
     * @param isDebug  是否调试
     * @param callback 页面回调
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(DWebView webView, boolean isDebug, PageCallback callback) {
        if (webView == null) {
            return;
        }
        //禁止滚动阴影
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // setWebContentsDebuggingEnabled is a static, process-wide switch, so the latest call from
        // either setup method applies to every WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // Returning here leaves the WebChromeClient set but installs no WebViewClient, so the
        // callback is never wired.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);//file页面中的js不可访问其他file文件
        settings.setAllowUniversalAccessFromFileURLs(false);//file页面中的js不可跨域访问
        settings.setAllowContentAccess(true);//js选择文件
        settings.setAppCacheEnabled(true);//启用缓存
        //启用本地存储
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // This profile blocks file access and disables database and geolocation; initWebView
        // enables all three.
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        //不支持多窗
        settings.setSupportMultipleWindows(false);
        //关闭数据库
        settings.setDatabaseEnabled(false);
        //关闭定位
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // This has effect only below API 17; on newer systems it does nothing.
        removeJavascriptInterfaces(webView);

        // The default user agent is read after the settings above and passed to
        // DeviceInfo.setChannel.
        String ua = settings.getUserAgentString();
        DeviceInfo.setChannel(ua);

        //支持视频自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);

        //设置WebViewClient，主要作用：拦截url进行相应操作
        webView.setWebViewClient(new WebViewClient() {

            // The callback runs before the default handling and may be null.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onPageFinished3(view, url);
                }
                super.onPageFinished(view, url);
            }

            // The callback decides first; true consumes the navigation, otherwise the default
            // decision applies.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //是否需要处理url，如果是，就返回true，否则返回false
                if (callback != null && callback.shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * 处理URL跳转
     *
     * @param context Context
     * @param url     URL
     * @return 是否已处理
     */
    public static boolean handleUrlScheme(Context context, String url) {
        // url must be non-null, because startsWith runs before isInternalUrl's null check. URLs
        // without either decoded prefix are always reported as handled: internal ones launch
        // nothing, and others fire an Intent with a decoded action, ignoring failures. URLs with a
        // prefix are handled only if they end with a decoded suffix and the launch succeeds.
        // Otherwise false lets the WebView load them.
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (isInternalUrl(url)) {
                return true;
            }
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception ignored) {
            }
            return true;
        }
        // If startActivity throws, control falls through to return false instead of true.
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 执行脚本
     *
     * @param webView WebView
     * @param script  脚本代码
     */
    public static void callJs(BaseWebView webView, String script) {
        // Null, empty or whitespace-only scripts are skipped; any exception from evaluation is
        // printed and swallowed.
        try {
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在旧版本系统上移除指定的JavaScript接口
     *
     * @param webView WebView
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        // Below API 17, three decoded interface names are removed from the view.
        if (webView != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注入脚本
     *
     * @param webView DWebView
     */
    public static void refreshPage(DWebView webView) {
        // runScript dereferences the view without a null check, so webView must not be null.
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 注入脚本
     *
     * @param webView DWebView
     * @param script  脚本代码
     */
    private static void runScript(DWebView webView, String script) {
        // From KitKat up, a decoded prefix is prepended and the result callback is null, so the
        // script's return value is discarded. Older systems instead load the script as a URL
        // behind another decoded prefix and report that load to the analytics helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * 判断是否特殊链接
     *
     * @param url URL
     */
    public static boolean isSpecialUrl(String url) {
        // Null is never special; otherwise the URL matches if it contains either decoded substring
        // anywhere.
        if (url == null) {
            return false;
        }
        return url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置H5夜间模式
     *
     * @param webView   DWebView
     * @param darkM 是否夜间模式
     */
    public static void setDarkMode(DWebView webView, boolean darkM) {
        // Exactly one of two decoded scripts is sent, chosen by the flag.
        runScript(webView, darkM ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断URL是否匹配规则
     *
     * @param url URL
     */
    public static boolean matchesUrlPattern(String url) {
        // The pattern is compiled on every call, and matches() requires the whole trimmed URL to
        // match, not just a part of it. url must be non-null.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        boolean matches = Pattern.compile(regex).matcher(url.trim()).matches();
        // Both branches yield the value of matches, so the match result is returned unchanged.
        return matches ? true : matches;
    }

    /**
     * 返回上一页
     *
     * @param webView WebView
     * @return false表示WebView不能回退，没做处理，true标识WebView已返回上一页
     */
    public static boolean goBackIfPossible(WebView webView) {
        // Returns false without touching the view when there is no back history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 注入脚本
     *
     * @param webView WebView
     */
    public static void notifyPageShown(DWebView webView) {
        // Paired with notifyPageHidden; each sends its own decoded script through runScript.
        runScript(webView, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 注入脚本
     *
     * @param webView WebView
     */
    public static void notifyPageHidden(DWebView webView) {
        // Sends the hidden-state counterpart of notifyPageShown's script.
        runScript(webView, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 销毁WebView
     *
     * @param webView WebView
     */
    public static void destroyWebView(WebView webView) {
        // From API 15 up, the view is detached from its parent first. removeAllViews and destroy
        // come last, so the view is not used after destruction.
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                final ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 编码URL并拼接前缀
     *
     * @param url URL
     */
    public static String encodeUrl(@NonNull String url) {
        try {
            // The result is a decoded prefix followed by the URL, form-encoded with a decoded
            // charset name. With a charset that keeps ASCII as is, "a b/c" encodes to "a+b%2Fc".
            // If the charset is unsupported, fallbackUrl is returned instead.
            return StringDecoder.decode(new byte[]{},
                    new byte[]{}) + URLEncoder.encode(url,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * 注册WebView实例
     *
     * @param view DWebView
     */
    public static void registerWebView(DWebView view) {
        // A null view is ignored and the list is not touched.
        if (view == null) {
            return;
        }
        // Takes the same lock as setNetworkImageBlocked, so registration and the image toggle
        // never overlap.
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }

            //干掉以前的引用
            ArrayList<WeakReference<DWebView>> remove = new ArrayList<>();
            // One pass both collects cleared references and detects a duplicate. Given [cleared,
            // A], registering A returns early and leaves the cleared entry. Registering B instead
            // removes it and appends B, giving [A, B].
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    remove.add(ref);
                } else if (ref.get() == null) {
                    remove.add(ref);
                } else if (ref.get() == view) {
                    return;
                }
            }
            webViewRefs.removeAll(remove);

            webViewRefs.add(new WeakReference<DWebView>(view));
        }
    }

    /**
     * 设置WebView
     *
     * @param context Context
     * @param webView DWebView
     * @param isDebug 是否调试
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, DWebView webView, boolean isDebug) {
        // Unlike setupWebView, this profile allows file access, enables a database and
        // geolocation, and registers the view. It installs no WebViewClient and leaves overscroll
        // unchanged.
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);//启用缓存
        //启用本地存储
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);//js选择文件
        settings.setAllowFileAccessFromFileURLs(false);//file页面中的js不可访问其他file文件
        settings.setAllowUniversalAccessFromFileURLs(false);//file页面中的js不可跨域访问
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        //不支持多窗
        settings.setSupportMultipleWindows(false);
        //启用数据库
        settings.setDatabaseEnabled(true);
        // getDir opens or creates an app-private directory with a decoded name; context must be
        // non-null here.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE).getPath());
        //启用定位
        settings.setGeolocationEnabled(true);

        // Registering here means later setNetworkImageBlocked calls also reach this view.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);

        // WebDebugHelper gets the view after JavaScript and storage settings are applied.
        WebDebugHelper.setupWebView(webView);

        String ua = settings.getUserAgentString();
        DeviceInfo.setChannel(ua);

        //支持视频自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 规范化URL：匹配规则时原样返回，否则编码后拼接
     *
     * @param url URL
     */
    public static String normalizeUrl(@NonNull String url) {
        // When the URL starts with a decoded prefix, another decoded string is prepended before
        // the pattern test. URLs that match the pattern are returned as they are, and all others
        // are wrapped by encodeUrl.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (matchesUrlPattern(url)) {
            return url;
        }
        return encodeUrl(url);
    }

    /**
     * 设置是否屏蔽网络图片
     *
     * @param blocked 是否屏蔽网络图片
     */
    public static void setNetworkImageBlocked(boolean blocked) {
        // Before any registration this does nothing. Otherwise every live view gets the block
        // flag, and cleared or null entries are removed once the loop has finished, which avoids
        // modifying the list during iteration.
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> remove = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    remove.add(ref);
                } else {
                    DWebView webView = ref.get();
                    if (webView == null) {
                        remove.add(ref);
                    } else {
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(blocked);
                        }
                    }
                }
            }
            webViewRefs.removeAll(remove);
        }
    }

    /**
     * WebView中接口回调
     */
    public interface PageCallback {
        /**
         * 拦截URL
         *
         * @param view WebView
         * @param url  URL
         * @return 是否拦截URL
         */
        boolean shouldOverrideUrl(WebView view, String url);

        /**
         * 页面加载完成
         *
         * @param view WebView
         * @param url  URL
         */
        void onPageFinished3(WebView view, String url);
    }
}
