/*
 * Loads one template banner ad from the ad SDK, renders it, and places the rendered view inside
 * the banner container that comes with the worker params. loadAd builds a slot sized to the
 * container, requests ads, keeps the first one and renders it. Only a successful render reports
 * the ad as loaded; errors and render failures record a failure stat and move on through loadNext.
 * doShow depends on the view and pixel size captured at render time, so it must run after a
 * successful render. The same slot builder also produces the bidding token.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends BaseCsjBiddingLoader {

    /**
     * The single ad kept from the latest load; read by doShow and readExtraInfo and set to null by
     * destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess and null until then, so doShow adds no view before a successful
     * render.
     */
    private View expressView;
    /**
     * Built once per load and attached again in doShow, so click, show and render callbacks keep
     * reaching adListener.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Rendered size in pixels. It stays 0 until render success, and then doShow falls back to the
     * frame's default layout.
     */
    private int expressWidth;
    private int expressHeight;

    public NativeExpressBannerAd(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adWorkerListener, AdWorkerParams adWorkerParams, final String ecpm) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, ecpm);
    }

    private AdSlot buildAdSlot() {

        // The 320 dp fallback is used when there are no params, no container, or no positive
        // content width (getWidth is 0 before layout). Example: a 1080 px container with 24 px
        // padding on each side gives 1032 px, which px2dp turns into dp.
        int w = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();

            int totalWidth = container.getWidth();

            int contentWidth = totalWidth - container.getPaddingLeft() - container.getPaddingRight();
            if (contentWidth > 0) {
                w = SizeUtils.px2dp(contentWidth);
            }
        }


        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);

        // Bid markup is attached only when it is non-empty; otherwise the request is built without
        // it.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after withBid so the bidding ids land in the same builder before build.
        applyBiddingIds(builder);


        return builder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error records a stat with the code and message, then hands over to the
                // next source.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result moves on without recording a failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                } else {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Only the first ad is used, which matches the request for a single ad.
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressBannerAd.this));

                // The loaded callback waits for rendering to finish; every callback checks
                // adListener for null first.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        expressView = view;
                        // The render callback gives width and height in dp; they are converted to
                        // pixels for the layout params in doShow.
                        expressWidth = DensityUtils.dpToPx(width);
                        expressHeight = DensityUtils.dpToPx(height);
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // Releases the ad after the base cleanup and clears the field, so readExtraInfo returns
        // null afterwards.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        if (activity == null) {
            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The listeners are attached again right before showing, and the dislike callback is bound
        // to the activity that shows the ad.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(NativeExpressBannerAd.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // On a dislike choice the ad view is detached and close is reported. The null
                    // check covers a destroy that ran before the choice.
                    if (null != expressAd) {
                        ViewUtils3.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {

                }
            });
        }

        // Adds the view only when it has no parent, so a second doShow does not wrap the same view
        // in another new frame.
        if (null != expressView && expressView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                FrameLayout adFrame = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(adFrame, layoutParams);

                // Uses the exact rendered pixel size only when both sides are known; otherwise the
                // frame's default child layout applies.
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                            expressWidth, expressHeight);
                    params2.gravity = Gravity.CENTER;
                    adFrame.addView(expressView, params2);
                } else {
                    adFrame.addView(expressView);
                }
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readExtraInfo();
    }

    /**
     * Returns null before a load or after destroy. It picks the runtime class when its
     * superclass's first interface is TTNativeExpressAd, and the superclass otherwise. It then
     * reads a private field, calls a no-argument method on that field's value and casts the result
     * to JSONObject. A missing field or method throws to the caller.
     */
    protected JSONObject readExtraInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Class cls = expressAd.getClass();

        Class[] interfaceClasses = cls.getSuperclass().getInterfaces();
        if (interfaceClasses != null && interfaceClasses.length > 0) {
            if (interfaceClasses[0] == TTNativeExpressAd.class) {
                cls = expressAd.getClass();
            } else {
                cls = expressAd.getClass().getSuperclass();
            }
        } else {
            cls = expressAd.getClass().getSuperclass();
        }
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object value = field.get(expressAd);
        //得到广告信息
        Method method = value.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) method.invoke(value);
    }

    @Override
    protected String getBidToken() {
        // Builds the token from the same slot as a real load, so the requested size matches the
        // later request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

}
