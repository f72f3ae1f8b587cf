/*
 * Loads and shows a Sigmob interstitial ad on top of the shared bidding loader, turning the SDK's
 * listener callbacks into generic IAdListener events and load or show failure statistics. loadAd
 * builds the request and listener, keeps both in fields, and starts a load either with the bid
 * token or without it. doShow later reuses the stored ad and listener, so nothing can show until
 * loadAd has run and the ad reports ready. destroy releases the SDK ad and drops the listener.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

public class SigmobInterstitialAdWorker extends SigmobBiddingAdLoader {



    public SigmobInterstitialAdWorker(Context ctx, AdSource adResponse, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String printTag) {
        super(ctx, adResponse, positionConfigItem, adListener, params, printTag);

    }

    /**
     * Replaced on every loadAd call and null before the first one, which is why doShow and destroy
     * check it.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept so doShow can reattach the same callbacks before showing; destroy sets it to null.
     */
    private WindInterstitialAdListener interstitialAdListener;
    @Override
    protected void loadAd() {
        // The request carries positionId and the user id from makeRewardCallbackUserid, with null
        // for the extra options.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);

        interstitialAdListener = new WindInterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                // loadNext runs before the message is built, so the hand-off happens even if
                // logging or stats fail.
                loadNext();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Without an SDK error, msg keeps its default text; otherwise it joins the error
                // code with the error's string form.
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Only loadFailStat records this; no adListener callback is made for a load error.
                loadFailStat(msg);
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forwarded event is guarded by a null check on adListener.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A play error is recorded first and then forwarded as onAdShowFailed.
                showFailStat(msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish is sent on every close, whether or not
                    // onInterstitialAdPlayEnd fired, and always before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        };
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
        // The bid token is used only in bidding mode and when non-empty; bidding mode with an
        // empty token falls back to a plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAdListener = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try{
            // If the ad is missing or not ready, doShow returns without showing and records
            // nothing.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Reattaching the stored listener makes the callbacks built in loadAd receive the
                // show events.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                Map<String, String> options = new HashMap<>();
                // The options map is empty, so no extra show parameters are passed.
                interstitialAd.show(options);
            }
        }catch (Exception e){
            // An exception from show is recorded as a show failure, but adListener is not told,
            // unlike the SDK play-error path.
            showFailStat(e.getMessage());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a full-screen video source, matching isVideo returning true.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
