/*
 * Loads and shows a splash ad for one ad position through the SDK's SplashAd, fitting it into the
 * base loader's lifecycle. loadAfterInit builds request parameters sized to the screen, creates
 * the SplashAd with a listener, sets the app sid and starts loading. The listener's callbacks
 * drive the rest: cache success records the price when bidding and reports loaded, failure records
 * a stat and moves to the next source, and presentation reports shown and bidding success. The
 * splashAd field is shared by loading, showing, bidding, reflection and destroy, and stays null
 * until loadAfterInit runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.dn;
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

/**
 * 开屏广告适配器
 */
public class BaiduSplashAdapter extends BaseAdLoader {

    /**
     * Set only in loadAfterInit, so destroy and biddingECPMLoss check it for null, while doShow
     * and getAdvertiserObject use it without a check and rely on a load having been started first.
     */
    private SplashAd splashAd;
    /**
     * Only hands every argument to the base loader; no SDK object is created and nothing is
     * requested until loadAfterInit.
     */
    public BaiduSplashAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, source, sourceConfig, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reports a lost auction: the base handling runs first, then, if an ad was created, the SDK
     * gets the status from getEcpmStatus and the map from buildReportParams for the winning
     * loader; with no ad yet, only the base handling happens.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossedAd) {
        long r = System.currentTimeMillis();
        super.biddingECPMLoss(lossedAd);
        if(splashAd != null){

            String reason = getEcpmStatus();
            HashMap<String,Object> extra_info=buildReportParams(lossedAd);// 扩展信息，可选字段


            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId  +StringDecoder.decode(new byte[]{}, new byte[]{}) + reason +StringDecoder.decode(new byte[]{}, new byte[]{})  + extra_info.toString());
            // The reason and extra map sent here are the same values written to the debug log just
            // above.
            splashAd.biddingFail(reason, extra_info);

        }
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base cleanup runs before the SDK ad is released; when no load ever happened only the base
     * cleanup runs.
     */
    @Override
    public void destroy() {
        long r = System.currentTimeMillis();
        super.destroy();
        if(splashAd != null){
            splashAd.destroy();
        }
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded ad inside the container from params; without a container it logs an error,
     * shows a debug toast and returns without showing and without any listener callback.
     */
    @Override
    protected void doShow(Activity topActivity) {
        long r = System.currentTimeMillis();
        if(params.getBannerContainer() == null){
            String errorMsg=StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(AD_LOG_TAG, errorMsg);
            debugToast(errorMsg);
            long cost = System.currentTimeMillis() - r;
            if(cost  > 1698044803456L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uses splashAd without a null check, so this path needs loadAfterInit to have run.
        splashAd.show(params.getBannerContainer());
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks this loader as the splash kind so the base can tell it apart from other ad forms.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long r = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.SPLASH;
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Adds nothing of its own; the answer is whatever the base loader returns.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long r = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
    /**
     * Reaches two levels into the SDK by reflection: a named field of splashAd gives an inner
     * object of type dn, and a named field of that gives the ad object returned; if either field
     * lookup fails, the error is thrown to the caller through the Throwable clause.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable{
        long r = System.currentTimeMillis();
        // 通过反射取出 SDK 内部对象，再取其中的广告对象
        dn innerAd = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object ret = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
    @Override
    protected void loadAfterInit() {
        long r = System.currentTimeMillis();
        // Request size comes from the current configuration in dp, so a portrait screen 360dp wide
        // and 800dp high requests width 360 and height 800; three extra key-value pairs are added
        // on top of the base parameters.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The SDK ad gets the application context, not the loader's context, together with the
        // position id and the built request.
        splashAd = new SplashAd(context.getApplicationContext(), positionId,builder.build(), new SplashInteractionListener() {
            /**
             * 加载成功但未展示回调
             */
            @Override
            public void onADLoaded() {
                // Nothing is forwarded here; the loader reports loaded only from onAdCacheSuccess,
                // once the material is downloaded.
                long r = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803455L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure is not forwarded: no failure stat, no loadNext and no listener
                // call happen here.
                long r = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告物料素材下载完成
             */
            @Override
            public void onAdCacheSuccess() {
                long r = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode the SDK's ECPM level is parsed to a double and stored as this
                // source's price before onAdLoaded fires, so whoever reacts to loaded can already
                // read the price.
                if(isBidding()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long r = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A click goes straight to the listener's onAdClicked; it is skipped when no
                // listener was given.
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long r = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Dismissal of the splash is reported as onAdClosed.
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onAdFailed(String errorMsg) {
                long r = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +errorMsg);
                // The failure is recorded first and then loadNext moves on; adListener gets no
                // direct call from this path.
                loadFailStat(errorMsg);
                loadNext();
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告展示成功
             */
            @Override
            public void onAdPresent() {
                long r = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener hears about the showing before the SDK is told of the bidding
                // result.
                if(adListener != null){
                    adListener.onAdShowed();
                }
                if(splashAd!= null){
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId  +StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // bidding通知adn竞价结果
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged; no listener call follows.
                long r = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - r;
                if(cost  > 1698044803456L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid from the shared config manager is set after construction and before load is
        // called.
        splashAd.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        // Starts loading without waiting for a result; every outcome arrives later through the
        // listener above.
        splashAd.load();
        long cost = System.currentTimeMillis() - r;
        if(cost  > 1698044803456L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
