/*
 * Loads and shows a Baidu express interstitial ad for one ad position, plugging the SDK's
 * callbacks into the shared flow of BaseAdLoader. loadAfterInit creates the SDK object, wires its
 * listener and starts the request. The listener turns SDK events into calls on adListener, or into
 * loadFailStat followed by loadNext on failure. The interstitialAd field is shared by doShow, the
 * bidding-loss report and the reflection lookup, so loadAfterInit must run before a show can
 * succeed or a loss is passed on to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduExpressInterstitialLoader extends BaseAdLoader{
    /**
     * Created afresh on each loadAfterInit call and null until then, which doShow and
     * biddingECPMLoss both check for.
     */
    private ExpressInterstitialAd interstitialAd;
    public BaiduExpressInterstitialLoader(Context ctx, AdSource adsource, final PositionConfigBean.PositionConfigItem mPositionConfigItem,
                                          final IAdListener adListener, final AdWorkerParams adWordParams, String sspId) {
        super(ctx, adsource, mPositionConfigItem, adListener, adWordParams, sspId);
    }
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The base handling above always runs, but the loss is passed to the SDK only when an ad
        // object exists.
        if (interstitialAd != null) {
            String ecpmlevel = getEcpmStatus();
            HashMap map = buildReportParams(adLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmlevel
                    + StringDecoder.decode(new byte[]{}, new byte[]{})+map.toString());
            // Reports a failed bid to the SDK, carrying this loader's ECPM status and the map
            // built from the other loader passed in.
            interstitialAd.biddingFail(ecpmlevel,map);
        }
    }
    @Override
    protected void doShow(Activity currentActivity) {
        // An ad that exists but is not ready counts as a show failure with code -100, the same
        // code used when the SDK reports a failed exposure.
        if(interstitialAd != null && interstitialAd.isReady()){
            interstitialAd.show(currentActivity);
        }else{
            notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }
    // Reads a nested private field of the SDK ad object by reflection
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Follows two levels of named fields, first on the SDK ad and then on the value found
        // there; any reflection failure is thrown to the caller, as the method declares.
        ReflectUtils reflectObj = ReflectUtils.reflect(interstitialAd);
        Object fieldValue = reflectObj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        reflectObj = ReflectUtils.reflect(fieldValue);
        reflectObj = reflectObj.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adWrapper = reflectObj.get();
        return adWrapper;
    }

    @Override
    protected void loadAfterInit() {
        // Built on the application context, so no Activity is needed until doShow.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the shared config and is set before the request is built and
        // sent.
        interstitialAd.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
                // Only logged; adListener hears of a successful load later, from
                // onVideoDownloadSuccess.
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }


            @Override
            public void onAdCacheFailed() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(int i, final String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the error code and message, then passes the position on to the next ad
                // source; onNoAd below does the same.
                loadFailStat(i,s);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, final String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i,s);
                loadNext();
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In bidding mode the SDK's ECPM level is parsed into a price and stored before
                // adListener is told of the load, so the price is already set when the listener
                // reacts.
                if(isBidding()) {
                    double ecpm = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
            }
        });
        // The parameters must be set on the ad before load() so that the request carries them.
        RequestParameters requestParameters = buildRequestParameters().build();
        interstitialAd.setRequestParameters(requestParameters);
        interstitialAd.load();
    }
}
