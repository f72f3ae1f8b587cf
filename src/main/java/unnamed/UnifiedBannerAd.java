/*
 * Adapts a com.qq.e UnifiedBannerView to the ad framework's loader, which this class extends
 * through RewardVideoBidLoader. loadAd builds the SDK view with a listener that turns SDK
 * callbacks into adListener events, or into a fallback to the next source when no ad is returned.
 * doShow later places the loaded view into the banner container from params. The bidding methods
 * pass win or loss prices to the same view. bannerView is created only in loadAd, so the other
 * methods depend on loadAd having run first. Most of them skip their work while bannerView is
 * still null, but getBannerInfo does not.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ViewRemovalHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 优量汇 banner广告
 */
public class UnifiedBannerAd extends RewardVideoBidLoader {

    /**
     * The SDK view created by loadAd; the show, bidding, destroy and reflection paths all act on
     * it.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set after the first onNoAD has been handled and never reset, so that failure handling runs
     * at most once per instance.
     */
    private boolean noAdFailed;

    public UnifiedBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorker, AdWorkerParams adWorkerParams, String entryType) {
        super(context, adSource, positionConfigItem, adWorker, adWorkerParams, entryType);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK view's constructor takes an Activity, so without one the load fails at once, and
        // control passes to the next source through loadNext before the failure is recorded.
        if(resolveActivity() == null){
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.infoQuiet(AD_LOG_TAG,errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            // The toast appears only in debug mode and shows the scene id with the error text.
            if(AdConfigManager.isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            // Each method in this class ends with the same timing check, which prints the elapsed
            // milliseconds only when they pass a fixed limit.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804089L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener uniadListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                // If onNoAD is called again, this guard stops a second loss notice, a second
                // loadNext and a duplicate fail stat.
                if(!noAdFailed){
                    sendLossNotice("",0, 3);
                    loadNext();
                    loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    noAdFailed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // The eCPM and the request id are read from the view and stored before onAdLoaded
                // fires, so both are set by the time the load is reported.
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Leaving the app is observed but not forwarded to adListener.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = resolveActivity();
        // When no bidding token is present, the plain constructor is used; otherwise the token
        // goes to the five-argument constructor with null as the fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            bannerView = new UnifiedBannerView(activity, this.positionId, uniadListener);
        } else {
            bannerView = new UnifiedBannerView(activity, this.positionId, uniadListener,null,bidToken);
        }
        // A refresh interval of 0 turns off the view's automatic rotation, so one load yields one
        // fixed banner.
        bannerView.setRefresh(0);
        bannerView.loadAD();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingLossResult(String winAdSource, int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            bannerView.sendLossNotification(price, 1, winAdSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(bannerView != null){
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        if(bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null){
            params.getBannerContainer().addView(bannerView);
            // The removal callback ties the view's lifetime to the container, so destroy runs when
            // the banner is removed from it.
            ViewRemovalHelper.addRemoveCallback(params.getBannerContainer(), bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getBannerInfo();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Walks the SDK's internal object chain by reflection to reach the ad's JSON data.
     */
    protected JSONObject getBannerInfo() throws Throwable{
        // The chain makes ten field reads, each on the object returned by the previous read. Each
        // read looks up the field on the object's own class or on one or two superclasses,
        // wherever that field is declared. If bannerView or any read returns null, the next
        // getClass call throws NullPointerException. The final value is cast to JSONObject, so a
        // different type there throws ClassCastException.
        long startTime = System.currentTimeMillis();
        Object posView1 = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdView = ReflectUtil.getFieldValue(posView1, posView1.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bannerAdManager = ReflectUtil.getFieldValue(mAdView, mAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mViewPositionManager = ReflectUtil.getFieldValue(bannerAdManager, bannerAdManager.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mBannerView = ReflectUtil.getFieldValue(mViewPositionManager, mViewPositionManager.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mBannerAdView = ReflectUtil.getFieldValue(mBannerView, mBannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holder = ReflectUtil.getFieldValue(mBannerAdView, mBannerAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdContainer = ReflectUtil.getFieldValue(holder, holder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdData = ReflectUtil.getFieldValue(mAdContainer, mAdContainer.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(mAdData, mAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendBiddingWinResult() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(getWinNoticePrice());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804089L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
