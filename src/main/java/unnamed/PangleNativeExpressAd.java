/*
 * Requests one vertical template ad from the ad SDK, optionally as a bid response, renders it, and
 * places its view in the banner container when shown. buildAdSlot sizes the request from the
 * banner container or the screen, and both loadAd and getBidToken use it. The load callbacks
 * forward load, click and show events to adListener, and they fall back to loadNext on an error,
 * an empty result or a failed render. The ad that loads is kept in nativeExpressAd, which doShow,
 * getMediaExtraJson and destroy all read. destroy releases the ad and clears the field.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * 穿山甲模版竞价广告加载器
 */
public class PangleNativeExpressAd extends BaseCsjBiddingLoader {

    /**
     * Set by a successful load and cleared by destroy; stays null after an error or an empty
     * result.
     */
    TTNativeExpressAd nativeExpressAd;
    public PangleNativeExpressAd(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem requestInfo, IAdListener requestListener, AdWorkerParams params, String ad_type) {
        super(context, sourceBean, requestInfo, requestListener, params, ad_type);
    }

    /**
     * The size starts as the app screen size in pixels. It is replaced by the banner container's
     * size only when both its width and height are positive, since a container not yet laid out
     * reports 0. For example, a 1080x300 px container on a screen with density 3 gives an expected
     * view of 360x100 dp and an image size of 1080x300 px.
     */
    private AdSlot buildAdSlot(){
        long method_start_time = System.currentTimeMillis();
        //创建广告请求参数AdSlot
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if(params != null){
            ViewGroup viewGroup = params.getBannerContainer();
            if(viewGroup != null){
                int calWidth = viewGroup.getWidth();
                int calHeight = viewGroup.getHeight();
                if(calWidth>0 && calHeight>0 ){
                    width = calWidth;
                    height = calHeight;
                }
            }
        }

        // The express view size is converted to dp, while the image size stays in pixels, so the
        // same width and height are passed in two different units.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height) //设置广告期望图片大小 单位px
                .setOrientation(com.bytedance.sdk.openadsdk.TTAdConstant.VERTICAL);

        // A stored bid response is attached to the request only when bidAdm is non-empty;
        // otherwise the slot is built without one.
        if(!TextUtils.isEmpty(bidAdm)){
            adSlotBuilder.withBid(bidAdm);
        }

        // The base class adds its bidding identifiers to the builder before build() fixes the
        // slot.
        applyBiddingIds(adSlotBuilder);


        AdSlot mAdSlot = adSlotBuilder.build();
        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time >1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdSlot;
    }

    @Override
    protected void loadAd() {
        long method_start_time = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns once it has been issued, and every outcome
        // arrives through the listener below.
        AdSlot adSlot = buildAdSlot();
        //请求广告，异步操作
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long method_start_time = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code + StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                // The failure is recorded with its code and message, then loadNext hands over so
                // the next source can be tried.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                loadNext();
                long execute_time =System.currentTimeMillis()-method_start_time;
                if(execute_time > 1698044803493L){
                    System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long method_start_time = System.currentTimeMillis();
                // A null or empty list is treated as a failure: loadNext is called, but unlike
                // onError, no failure stat is recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long execute_time =System.currentTimeMillis()-method_start_time;
                    if(execute_time > 1698044803493L){
                        System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, because the slot asks for a count of one.
                nativeExpressAd = ads.get(0);
                // The ad's media extra info goes to the base class before any listener is
                // attached.
                applyRequestIds(nativeExpressAd.getMediaExtraInfo());
                nativeExpressAd.setCanInterruptVideoPlay(true);
                // Download events go to an AdDownloadListener bound to this loader.
                nativeExpressAd.setDownloadListener(new AdDownloadListener(PangleNativeExpressAd.this));
                // The interaction listener is attached before render() is called at the end of
                // this callback, so the render outcome always reaches it.
                nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long method_start_time = System.currentTimeMillis();
                        // adListener may be null, so each forwarding callback checks it first.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long execute_time =System.currentTimeMillis()-method_start_time;
                        if(execute_time >1698044803492L){
                            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long method_start_time = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long execute_time =System.currentTimeMillis()-method_start_time;
                        if(execute_time >1698044803492L){
                            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long method_start_time = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Here loadNext runs before the failure stat is recorded, the reverse of
                        // the order in onError.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) +msg);
                        long execute_time =System.currentTimeMillis()-method_start_time;
                        if(execute_time >1698044803492L){
                            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long method_start_time = System.currentTimeMillis();
                        // Loaded is reported only after the render succeeds, not when the ad
                        // object arrives, so the listener hears onAdLoaded once the view is ready
                        // to add.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long execute_time =System.currentTimeMillis()-method_start_time;
                        if(execute_time >1698044803492L){
                            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                //调用render开始渲染广告
                nativeExpressAd.render();
                long execute_time =System.currentTimeMillis()-method_start_time;
                if(execute_time > 1698044803493L){
                    System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time > 1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long method_start_time = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed and the field is nulled,
        // so a later doShow finds no ad and does nothing.
        super.destroy();
        if(nativeExpressAd !=null){
            nativeExpressAd.destroy();
            nativeExpressAd =null;
        }
        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time > 1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long method_start_time = System.currentTimeMillis();
        // The view is added only when an ad is loaded and its view has no parent, so repeated
        // doShow calls do not attach it twice. With no container in params, nothing is shown.
        if(nativeExpressAd != null && nativeExpressAd.getExpressAdView().getParent() == null){
            if( params!=null && params.getBannerContainer() != null){
                params.getBannerContainer().addView(nativeExpressAd.getExpressAdView());
            }
        }
        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time > 1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long method_start_time = System.currentTimeMillis();
        // The advertiser information is the JSON from getMediaExtraJson; any reflection failure
        // propagates to the caller as a Throwable.
        JSONObject mediaObject = getMediaExtraJson();
        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time > 1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaObject;
    }

    protected JSONObject getMediaExtraJson() throws Throwable {
        long method_start_time = System.currentTimeMillis();
        // This reads a declared field two superclasses above the ad's runtime class, then invokes
        // a no-argument method declared on that field value's class and casts the result to
        // JSONObject. It needs nativeExpressAd to be non-null; a missing field or method throws
        // instead of returning null.
        Field field = nativeExpressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object mMediaSDKAdapterObj = field.get(nativeExpressAd);
        Class<?> mediaAdapterClass = mMediaSDKAdapterObj.getClass();
        Method method = mediaAdapterClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject infoJson = (JSONObject) method.invoke(mMediaSDKAdapterObj);
        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time > 1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoJson;
    }

    @Override
    protected String getBidToken() {
        long method_start_time = System.currentTimeMillis();
        // The token is requested for a slot built exactly as loadAd builds it, so it reflects the
        // current container size and any stored bid response.
        String BiddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long execute_time =System.currentTimeMillis()-method_start_time;
        if(execute_time > 1698044803493L){
            System.out.println(execute_time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return BiddingToken;
    }
}
