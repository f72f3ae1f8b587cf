/*
 * Runs one rewarded-video ad from the com.qq.e SDK inside the bidding loader framework. loadAd
 * builds a listener and starts the SDK load, the listener turns SDK events into adListener calls
 * and statistics, and doShow later displays the loaded ad. The loading and showing flags are
 * shared between the callbacks and doShow; loading decides whether an error counts as a load
 * failure (hand over to loadNext) or a show failure. A monitor keyed to this instance is started
 * just before showing and stopped on show or on show error. Bidding results go back to the SDK
 * object, and advertiser info is read from its internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频 AD
 */

public class RewardVideoAdWorker extends RewardVideoBidLoader {

    /**
     * SDK ad object, assigned in loadAd. It stays null until then, which is why doShow, isShow and
     * both bidding methods check for null before using it.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Key for the AdActionControl monitor, built in the constructor. It adds the position type and
     * this instance's hashCode, so the same key is used by startMonitor in doShow and by
     * stopMonitor in onADShow and onError.
     */
    private String monitorKey;
    /**
     * Fixed list of four resource ids, handed to startMonitor together with monitorKey each time
     * doShow starts a show.
     */
    private ArrayList<String> monitorResourceIds;
    /**
     * Set to true by the first onADLoad and never reset. After that, repeated onADLoad calls are
     * ignored and onError treats errors as show failures instead of load failures.
     */
    private boolean loading = false;
    /**
     * Set to true in doShow just before showAD and never reset. A second doShow on this worker
     * therefore only logs a warning, and isShow reports true from then on.
     */
    private boolean showing = false;

    public RewardVideoAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem pos,
                               IAdListener adListener, AdWorkerParams adWorkerParams,String requestId) {
        super(ctx, adsource, pos, adListener, adWorkerParams,requestId);

        // The instance hashCode keeps this key tied to this worker, so the monitor started for one
        // worker is stopped by that same worker.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + pos.getAdPositionType() + hashCode();
        monitorResourceIds = new ArrayList<>();
        monitorResourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorResourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorResourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorResourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        // elapsed-time check around each body; its threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        // Every callback reads fields of the enclosing worker (adListener, mStatisticsAdBean, the
        // flags and rewardVideoAD), so the listener must not outlive this worker's state.
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // The click-same flag is copied into the statistics bean before onAdClicked,
                    // so the click is reported with it already set.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // onRewardFinish fires on every close, whether or not onReward came first, and
                    // it always comes before onAdClosed.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                // Only the first load success is processed. A repeated onADLoad returns here
                // without updating the price or notifying the listener again.
                if(loading ){
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044804094L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                loading = true;
                // The price and level are read from the SDK and recorded before onAdLoaded, so
                // whoever reacts to the load already sees the bid price.
                updateEcpmPrice(rewardVideoAD.getECPM(),rewardVideoAD.getECPMLevel());
                // This stores the placement request id taken from the SDK's extra info; onADShow
                // later reads it back through getPlacementRequestId.
                applyPlacementRequestId(rewardVideoAD.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                // Stops the monitor that doShow started for this worker. Its boolean result is
                // recorded as isShowWithView.
                boolean isSuccess = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isSuccess);

                 // Uses the placement request id saved in onADLoad; the boolean result of
                 // saveResuourceId is stored as isSameResource.
                 boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                 mStatisticsAdBean.setIsSameResource(isSameResource);

                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long startTime = System.currentTimeMillis();
                int code = 500;
                String msg = "";
                if(adError != null){
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})+(adError != null ? adError.getErrorMsg() : ""));
                // A null error is only logged: neither the load-failure path nor the show-failure
                // path runs.
                if(adError != null){
                    // No load has succeeded yet, so this is a load failure. It sends a loss notice
                    // with an empty winner and price 0, records the failure, and lets loadNext
                    // move on to the next source.
                    if(!loading){
                        sendLossNotice("",0,3);
                        loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                        loadNext();
                    }else{
                        // Once loaded, an error is a show failure. The monitor started in doShow
                        // is stopped first, then the failure is recorded and reported with the
                        // SDK's code and message.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                        notifyShowFailed(code,msg);
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG,  RewardVideoAdWorker.this.toString()  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The value taken from the reward map is only logged; the listener gets
                // onStimulateSuccess without any details.
                Object transId =  map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(AD_LOG_TAG,  RewardVideoAdWorker.this.toString()  + transId );
                if(adListener != null){
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        };
        // The listener is built before the ad object is created, so callbacks can be handled as
        // soon as loadAD starts. bidToken ties this load to the bid.
        rewardVideoAD = createRewardVideoAd(application, positionId, listener, bidToken);
        rewardVideoAD.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        // Returns true once doShow has started a show; otherwise it asks the SDK. A worker that
        // has not run loadAd yet reports false.
        boolean shown = showing ? true: ( rewardVideoAD != null && rewardVideoAD.hasShown());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendBiddingWinResult() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            // Sends the price from getWinNoticePrice to the SDK; this does nothing if no ad object
            // exists.
            rewardVideoAD.sendWinNotification(getWinNoticePrice());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingLossResult(String winnerSource,int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            // The loss is logged with this source type, the position, the winner and its price
            // before the SDK is told.
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},
                    new byte[]{})+winnerSource+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerPrice );
            // Forwards the winning price and source; the reason argument is always 1 here.
            rewardVideoAD.sendLossNotification(winnerPrice, 1, winnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second call after a show has started is rejected with a warning, so showAD runs at
        // most once per worker through this method.
        if(showing ){
            AppLogger.warn(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804094L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(rewardVideoAD != null){
            // Also rejects an ad that the SDK already reports as shown, even if this worker's
            // showing flag is still false.
            if(rewardVideoAD.hasShown()){
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804094L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The flag and the monitor are set before showAD, so callbacks fired during or after
            // showAD find the monitor running and stop it by monitorKey.
            showing = true;
            AdActionControl.getInstance().startMonitor(monitorKey,monitorResourceIds);
            rewardVideoAD.showAD();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any Throwable from the reflective lookup is passed to the caller unchanged.
        JSONObject info = getAdvertiserInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  info;
    }



    protected JSONObject getAdvertiserInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks a chain of four internal fields. The first is on the ad's grandparent class, the
        // next two on each value's own class, and the last on the superclass of the third value.
        // It needs a non-null rewardVideoAD, so it only works after loadAd.
        Object field = ReflectUtil.getFieldValue(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        field = ReflectUtil.getFieldValue(field, field.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        field = ReflectUtil.getFieldValue(field, field.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        field = ReflectUtil.getFieldValue(field, field.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The last value is cast to JSONObject; if it holds another type, the cast throws
        // ClassCastException to the caller.
        return  (JSONObject)field;
    }
}
