/*
 * Passes JavaScript calls from a DWebView page to native code: navigation bar colors, EventBus
 * events, touch-area updates and async data queries. onCreate has to run first, because
 * controlMainTabMask returns early without the stored DWebView, and videoDisableTouchArea reaches
 * the listener only through the stored container. Calls that touch the UI switch to the main
 * thread through ThreadUtils, and some wait a further delay given by the page. The three handler
 * methods answer later through the CompletionHandler, with fastjson text built from DataCenter
 * callbacks. @Keep stops shrinking tools from removing or renaming members that the bridge looks
 * up by name.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.InjectJSContainer;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BannerConfig;
import unnamed.Callback2;
import unnamed.EmptyStub;
import unnamed.Placeholder;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebInterface {
    private DWebView dWebView;
    private InjectJSContainer injectJSContainer;

    /**
     * Depending on the current page URL, posts a main tab mask event or sets the navigation bar color.
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject params) {
        if (params == null) return;
        if (dWebView == null) return;

        final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(params.toString()));

        // The URL is read on the main thread because WebView methods must be called on the thread
        // the view was created on, and bridge calls arrive on another thread.
        ThreadUtils.runOnUiThread(() -> {
            String originalUrl = dWebView.getOriginalUrl();
            String maskState = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String hexColor = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the keys are missing, the delay defaults to 0 ms and the exposure duration to
            // 250.
            long loadDelay = params.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long exposureDuration = params.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250L);

            DramaRouterPath dramaRouterPath = DramaRouterPath.INSTANCE;
            String drawRoute = dramaRouterPath.getDrawRoute();
            String accountRoute = dramaRouterPath.getAccountRoute();
            String rechargeRoot = dramaRouterPath.getRechargeRoot();
            // The draw and account routes lead to banner events, the recharge root leads to a
            // navigation bar color change, and any other URL does nothing. The match is exact
            // string equality, so a URL with an added query does not match.
            if (!(drawRoute.equals(originalUrl) || accountRoute.equals(originalUrl))) {
                if (rechargeRoot.equals(originalUrl)) {
                    // The top activity is looked up when the delayed task fires, not when the call
                    // arrives, so it may differ from the one shown at call time.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity == null) return;
                        if (topActivity instanceof DramaPlayActivity) return; // 剧集页面不处理

                        // One mask state value gives a black navigation bar, another gives white,
                        // and any other value leaves the bar unchanged.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskState)) {
                            BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_000000));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskState)) {
                            BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_ffffff));
                        }
                    }, loadDelay);
                }
            } else {
                // An empty mask state posts no event at all.
                if (!TextUtils.isEmpty(maskState)) {
                    ThreadUtils.runOnUiThreadDelayed(() -> {

                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskState)) {
                            // BannerConfig gets true or false depending on which state matched,
                            // plus the color string, the exposure duration and the page URL, so
                            // subscribers can tell which page sent it.
                            EventBus.getDefault().post(new BannerConfig(true, hexColor, exposureDuration, originalUrl));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskState)) {
                            EventBus.getDefault().post(new BannerConfig(false, hexColor, exposureDuration, originalUrl));
                        }
                    }, loadDelay);
                }
            }
        });
    }

    @Override
    public void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer) {
        // Both references stay until the next onCreate. onDestroy does not reset them.
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject params) {
        if (params == null) return;
        final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(params.toString()));

        String areas = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The areas string is parsed on the bridge thread before the main-thread hop, so a parse
        // exception is thrown back to the bridge call instead of reaching the UI thread.
        List<DisableTouchAreaBean> areaBeans = JSON.parseArray(areas, DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // The areas reach the UI only if the container implements DisableTouchAreaListener;
            // otherwise they are dropped.
            if (injectJSContainer instanceof DisableTouchAreaListener) {
                ((DisableTouchAreaListener) injectJSContainer).onDisableTouchAreasChanged(areaBeans);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject params) {
        if (params == null) return;
        final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(params.toString()));
        String stateChange = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(stateChange)) {
            // Every non-empty state goes to the float window first. The event checks below are
            // separate if statements, not else-if, so one state can post both events if it matches
            // both.
            DramaCommonWebView.Companion.getFloatWindow().onTagChanged(stateChange);
            if (StringDecoder
                    .decode(new byte[]{}, new byte[]{}).equals(stateChange)
                    || StringDecoder
                    .decode(new byte[]{}, new byte[]{}).equals(stateChange)) {
                EventBus.getDefault().post(new Placeholder());
            }
            if (StringDecoder
                    .decode(new byte[]{}, new byte[]{}).equals(stateChange)) {
                EventBus.getDefault().post(new EmptyStub());
            }
        }
    }

    @JavascriptInterface
    public void dramaHistory(JSONObject params, final CompletionHandler handler) {
        // The handler completes only when DataCenter invokes the callback, so the page gets its
        // answer asynchronously. The list is serialized with fastjson, and returning null is what
        // satisfies the Unit return type of the Kotlin function interface.
        DataCenter.Companion.getInstance().requestDramaListHistory(new Callback2<List<? extends DramaProgress>, Unit>() {
            @Override
            public Unit invoke(List<? extends DramaProgress> dramaItems) {
                handler.complete(JSON.toJSONString(dramaItems));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject params, final CompletionHandler handler) {
        // The Boolean from DataCenter is sent as JSON text, "true" or "false", through the handler
        // once the access check calls back.
        DataCenter.Companion.getInstance().checkMemberAccess(new Callback2<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean dramaItems) {
                handler.complete(JSON.toJSONString(dramaItems));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject params, final CompletionHandler handler) {
        // Works like memberUserWhetherItWorks but asks DataCenter.isMemberUser, and sends the
        // Boolean result as JSON text.
        DataCenter.Companion.getInstance().isMemberUser(new Callback2<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean dramaItems) {
                handler.complete(JSON.toJSONString(dramaItems));
                return null;
            }
        });
    }
}
