/*
 * Requests a Baidu feed ad for one position, keeps the first response, and exposes it through the
 * loader base class as native ad data that can be shown and can take part in price bidding.
 * loadAfterInit must run first: its callbacks fill nativeResponse and nativeAdData, or fall
 * through to the next source with loadNext. doShow then renders the stored ad. The nativeResponse
 * field links the later steps: doShow reports a bidding success through it when the ad is shown,
 * biddingECPMLoss reports a failure through it, and getAdvertiserObject reads from it by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduFeedAdWorker extends BaseAdLoader {
    /**
     * Created once in the constructor, so every loadAfterInit call on this worker reuses the same
     * manager and position id.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. The bidding and advertiser methods read
     * it, so calling them before a load succeeds reaches them with null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String adSourceType) {
        super(ctx, source, positionConfigItem, adListener,adWorkerParams,adSourceType);
        // positionId is read here, after the super constructor has run.
        baiduNativeManager = new BaiduNativeManager(ctx,positionId);
    }

    /**
     * The base class handles the loss first. The SDK is told of the failure only if an ad was
     * actually loaded, with the status and the report map built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long st;
        st = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if(nativeResponse != null){
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> features = buildReportParams(winner);
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+StringDecoder.decode(new byte[]{}, new byte[]{}) +ecpmStatus+StringDecoder.decode(new byte[]{}, new byte[]{})+features.toString());
            nativeResponse.biddingFail(ecpmStatus,features);
        }
        long et = System.currentTimeMillis();
        long past = et - st;
        if(past>1698044803460L){
            System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the ad data's listener only when ad data exists, then renders whether or not it
     * does. The wrapper forwards events to the original adListener and adds bidding-success
     * reporting on display.
     */
    @Override
    protected void doShow(Activity activity) {
        long st;
        st = System.currentTimeMillis();
        if(nativeAdData!=null){
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener,null){
                @Override
                public void onAdShowed() {
                    long st;
                    st = System.currentTimeMillis();
                    // Calling super first lets the outer listener see the show event before the
                    // bidding report is sent.
                    super.onAdShowed();
                    // A success is reported only for bidding positions with a loaded response, and
                    // it echoes back the same ECPM level the SDK gave at load time.
                    if(isBidding()&&nativeResponse!=null){
                        AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long et = System.currentTimeMillis();
                    long past = et - st;
                    if(past>1698044803459L){
                        System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }
        adStyle = 2;
        renderNativeView();
        long et = System.currentTimeMillis();
        long past = et - st;
        if(past>1698044803460L){
            System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed to FEED for every response, including the video style handled in onNativeLoad.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long st;
        st = System.currentTimeMillis();
        long et = System.currentTimeMillis();
        long past = et - st;
        if(past>1698044803460L){
            System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

    /**
     * Adds nothing to the base decision.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long st;
        st = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long et = System.currentTimeMillis();
        long past = et - st;
        if(past>1698044803460L){
            System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Reads a named field straight from the loaded response by reflection. Any Throwable from the
     * lookup is passed up to the caller, as the signature allows.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long st;
        st = System.currentTimeMillis();
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long et = System.currentTimeMillis();
        long past = et - st;
        if(past>1698044803460L){
            System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    /**
     * Builds the request, sets the app sid from the global config before each load, and hands all
     * results to the callbacks below. The method itself returns before any of them fire.
     */
    @Override
    protected void loadAfterInit() {
        long st;
        st = System.currentTimeMillis();
        RequestParameters parameters = buildRequestParameters().build();
        baiduNativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errCode, String message) {
                long st;
                st = System.currentTimeMillis();
                String exception = errCode+ StringDecoder.decode(new byte[]{}, new byte[]{}) +message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+exception);
                loadFailStat(exception);
                loadNext();
                long et = System.currentTimeMillis();
                long past = et - st;
                if(past>1698044803459L){
                    System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long st;
                st = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, even though the SDK called the
                // success callback.
                if(list==null||list.size()==0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long et = System.currentTimeMillis();
                    long past = et - st;
                    if(past>1698044803459L){
                        System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else {
                    // Only the first response is kept and the rest of the list is ignored. Each
                    // successful load overwrites the previous response.
                    nativeResponse = list.get(0);
                    if(isBidding()){
                        // For bidding, the level string is parsed into a number and stored as this
                        // source's price before onAdLoaded fires, so listeners reacting to the
                        // load can already read the price.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // video style: wrap it and preload its video material
                    if (nativeResponse.getStyleType() == 37){
                        AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video responses get the wrapper that needs a context, and their material
                        // starts downloading right away. The download's outcome arrives later
                        // through onVideoDownloadSuccess or onVideoDownloadFailed.
                        nativeAdData = new NativeAdWrapper2(context,nativeResponse,adListener);
                        ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                    }else {
                        AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every other style uses the plain native wrapper, which needs no context.
                        nativeAdData = new BaiduNativeAd2(nativeResponse,adListener);
                    }
                    // onAdLoaded comes only after nativeAdData is assigned, so a doShow call it
                    // triggers finds the ad data ready.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                    long et = System.currentTimeMillis();
                    long past = et - st;
                    if(past>1698044803459L){
                        System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNoAd(int errCode, String message) {
                long st;
                st = System.currentTimeMillis();
                String exception = errCode+ StringDecoder.decode(new byte[]{}, new byte[]{}) +message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+exception);
                loadFailStat(exception);
                loadNext();
                long et = System.currentTimeMillis();
                long past = et - st;
                if(past>1698044803459L){
                    System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long st;
                st = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long et = System.currentTimeMillis();
                long past = et - st;
                if(past>1698044803459L){
                    System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long st;
                st = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long et = System.currentTimeMillis();
                long past = et - st;
                if(past>1698044803459L){
                    System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long st;
                st = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long et = System.currentTimeMillis();
                long past = et - st;
                if(past>1698044803459L){
                    System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long et = System.currentTimeMillis();
        long past = et - st;
        if(past>1698044803460L){
            System.out.println(past+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
