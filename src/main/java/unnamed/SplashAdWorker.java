/*
 * Wraps an SDK splash ad so the wider ad framework can fetch it, show it later, take part in
 * bidding and read advertiser data. loadAd creates a SplashADListener and a SplashAD, then only
 * fetches. doShow later displays the fetched ad in the banner container from params. The listener
 * callbacks forward events to adListener and set the adLoaded and videoFinished flags, which later
 * callbacks read. loadAd must run before doShow and getAdvertisersJson, because both use splashAd
 * without checking it for null, while the bidding notifications skip their work when it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker extends RewardVideoBidLoader{
    /**
     * Created by each loadAd call, replacing any earlier instance, and null until the first call.
     */
    private SplashAD splashAd;
    /**
     * Set in onADTick so onVideoFinish fires at most once; nothing in this class resets it, so a
     * second load on the same worker never reports it again.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded; onNoAD reads it to tell an error after a successful fetch, reported as a
     * show failure, from a failed fetch, reported as a load failure.
     */
    private boolean adLoaded;

    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params, String requestId){
        super(ctx, adSource, positionConfigItem, listener, params, requestId);
    }
    /**
     * Shows the ad only when params, its banner container and a non-finishing activity all exist
     * and the container is attached to a window; in any other case it calls notifyShowFailed with
     * code -500 and records a show-fail stat instead of calling showAd.
     */
    private void showSplashAd(Activity activity){
        long start = System.currentTimeMillis();
        boolean renderReady = false;
        // The null and finishing checks come first so that isAttachedToWindow is only called on a
        // container that exists.
        if (params != null  && params.getBannerContainer() != null && activity != null && !activity.isFinishing()) {
            if (params.getBannerContainer().isAttachedToWindow()) {
                renderReady = true;
            }
        }
        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+renderReady);
        if (renderReady) {
            splashAd.showAd(params.getBannerContainer());
        }else{
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The listener is built first because both SplashAD constructors take it, and fetchAdOnly
     * loads without displaying, so nothing appears until doShow runs.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long start1 = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long end1 = System.currentTimeMillis();
                long strt_end1 = end1-start1;
                if(strt_end1>1698044804096l)
                    System.out.println(strt_end1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADDismissed() {
                long start2 = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long end2 = System.currentTimeMillis();
                long strt_end2 = end2-start2;
                if(strt_end2>1698044804096l)
                    System.out.println(strt_end2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                long start4 = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end4 = System.currentTimeMillis();
                long strt_end4 = end4-start4;
                if(strt_end4>1698044804096l)
                    System.out.println(strt_end4+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long l) {
                long start5 = System.currentTimeMillis();
                // The price and the placement request id are stored before adListener hears of the
                // load, so both are already recorded when onAdLoaded runs.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long end5 = System.currentTimeMillis();
                long strt_end5 = end5-start5;
                if(strt_end5>1698044804096l)
                    System.out.println(strt_end5+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADPresent() {
                long start6 = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long end6 = System.currentTimeMillis();
                long strt_end6 = end6-start6;
                if(strt_end6>1698044804096l)
                    System.out.println(strt_end6+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADTick(long l) {
                long start7 = System.currentTimeMillis();
                // Report the video as finished once, when less than a second remains
                if(l <= 900 && adListener != null && ! videoFinished) {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+l);
                    adListener.onVideoFinish();
                    // Example: ticks of 1900 and 1000 pass by, a tick of 800 fires onVideoFinish,
                    // and a later tick of 0 is skipped because the flag is now set; while
                    // adListener is null the flag stays false.
                    videoFinished = true;
                }
                long end7 = System.currentTimeMillis();
                long strt_end7 = end7-start7;
                if(strt_end7>1698044804096l)
                    System.out.println(strt_end7+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError e) {
                long start8 = System.currentTimeMillis();
                // These defaults of 500 and an empty message stand when the SDK passes a null
                // error.
                int code = 500;
                String msg = "";
                if(e != null){
                    code = e.getErrorCode();
                    msg = e.getErrorMsg();
                }
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // loadSucceed is cleared on both paths, so the worker no longer counts as loaded
                // whichever branch runs.
                loadSucceed = false;
                // After a successful fetch the error is treated as a display failure; otherwise a
                // loss notice goes out with an empty reason and price 0, the load failure is
                // recorded, and loadNext hands the request on.
                if(adLoaded){
                    notifyShowFailed(code, msg);
                    showFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                }else{
                    sendLossNotice("", 0, 3);
                    loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                    loadNext();
                }
                long end8 = System.currentTimeMillis();
                long strt_end8 = end8-start8;
                if(strt_end8>1698044804096l)
                    System.out.println(strt_end8+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // TextUtils.isEmpty treats null and "" alike, so either selects the constructor without a
        // token; both branches pass the same 5000 argument.
        if(TextUtils.isEmpty(bidToken)){
            splashAd = new SplashAD(context, getPositionId(), splashListener,5000);

        }else{
            splashAd = new SplashAD(context, getPositionId(), splashListener,5000,bidToken);

        }
        splashAd.fetchAdOnly();
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing if no ad was ever created; otherwise passes the given ecpm, a fixed 1 and the
     * loss reason to the SDK.
     */
    @Override
    protected void sendBiddingLossResult(String loss, int ecpm){
        long start = System.currentTimeMillis();
        if(splashAd != null){
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+loss+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm );
            splashAd.sendLossNotification(ecpm,1, loss);
        }
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Delegates to showSplashAd, which owns all readiness checks and failure reporting.
     */
    @Override
    protected void doShow(Activity activity){
        long start = System.currentTimeMillis();
        showSplashAd(activity);
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the JSON read by reflection in getAdvertisersJson; any exception from that chain
     * reaches the caller through the Throwable clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = getAdvertisersJson();
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;

    }

    /**
     * Always returns true, so the framework may keep this fetched ad for later display.
     */
    @Override
    public boolean isSupportCache(){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return  true;
    }

    /**
     * Always returns true; the price comes from updateEcpmPrice in onADLoaded rather than from
     * configuration.
     */
    @Override
    public boolean isSupportCalculateECPM(){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return  true;
    }

    // Walks the SDK's internal object chain by reflection to reach the advertiser info JSON
    protected JSONObject getAdvertisersJson() throws Throwable {
        // Each step reads one named field from the object returned by the previous step. The first
        // lookup searches the class two levels above the runtime class of splashAd, and the last
        // searches the superclass of the fourth object's class. If any link is null, the following
        // getClass call throws. If the final value is not a JSONObject, the cast throws
        // ClassCastException.
        long start = System.currentTimeMillis();
        Object outerField = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedField = ReflectUtil.getFieldValue(outerField, outerField.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deeperField = ReflectUtil.getFieldValue(nestedField, nestedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innermostField = ReflectUtil.getFieldValue(deeperField, deeperField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject advertiserJson = (JSONObject) ReflectUtil.getFieldValue(innermostField, innermostField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return advertiserJson;
    }
    /**
     * Does nothing if no ad was created; the price reported to the SDK comes from
     * getWinNoticePrice.
     */
    @Override
    protected void sendBiddingWinResult(){
        long start = System.currentTimeMillis();
        if(splashAd != null){
            splashAd.sendWinNotification(getWinNoticePrice());
        }
        long end = System.currentTimeMillis();
        long strt_end = end-start;
        if(strt_end>1698044804096l)
            System.out.println(strt_end+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
}
