/*
 * Adapts the qq.e UnifiedInterstitialAD full-screen ad to the RewardVideoBidLoader flow. loadAd
 * builds the SDK ad inside the current Activity, with or without a bid token, and starts a
 * full-screen load. The SDK then calls an anonymous listener, which stores the eCPM, sets
 * loadSucceed and passes load, show, click, close and video-finish events to the inherited
 * adListener. Failures go to loadNext and loadFailStat. unifiedAd is the only shared state.
 * doShow, the win and loss notifications and destroy skip the SDK call while it is null, but the
 * reflective advertiser lookup does not.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Takes context, positionId, bidToken, sceneAdId, adListener and the eCPM and bidding helpers from
 * RewardVideoBidLoader, and reports itself as a video, eCPM-capable source through the overrides
 * near the end.
 */
public class GdtInterstitialAd extends RewardVideoBidLoader {

    /**
     * Replaced on each loadAd that finds an Activity and stays null if none was found, which is
     * the case the null checks in doShow, destroy and the bidding notifications handle.
     */
    private UnifiedInterstitialAD unifiedAd;


    public GdtInterstitialAd(Context ctx, AdSource supplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // Passes every argument straight to the parent, so no SDK object exists until loadAd runs.
        super(ctx,  supplier,  positionConfigItem,  adListener,  adWorkerParams, requestId);
    }


    @Override
    protected void loadAd( ) {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK constructor below needs an Activity, so without one the load is dropped at once:
        // it logs, advances with loadNext, records the failure and returns before any listener or
        // ad is built.
        if (resolveActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.infoQuiet(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            // Only in debug mode does the failure also appear as a toast, with sceneAdId between
            // the decoded prefix and the message.
            if (AdConfigManager.isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            // Elapsed time since method entry is printed only when it exceeds the constant; every
            // method here ends with the same check.
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698044804091L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Every callback below runs when the SDK calls it after loadFullScreenAD, not in the order
        // written, and all of them share the unifiedAd field assigned further down.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Price and level are read from the SDK ad and stored before onAdLoaded fires, so
                // a listener that checks the bid price during that callback already sees this ad's
                // values.
                updateEcpmPrice(unifiedAd.getECPM(),unifiedAd.getECPMLevel());
                applyPlacementRequestId(unifiedAd.getExtraInfo());
                // Set before adListener is told, so code that reacts to onAdLoaded finds
                // loadSucceed already true.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive. Apart from
                // onVideoComplete, which forwards onVideoFinish, its callbacks only log.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804090L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Appends the long value the SDK passes with the ready event to the log
                        // line.
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long l1 = System.currentTimeMillis() - currentTimeMillis;
                        if (l1 > 1698044804091L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Message and code are appended only when adError is non-null; a null
                        // error logs the prefix with an empty suffix.
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1698044804091L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1698044804091L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // A loss notice with an empty winner, price 0 and code 3 is sent before the next
                // source is tried, so the failed ad is also settled on the bidding side.
                sendLossNotice("",0,3);
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // Recorded as the error code, a decoded separator, then the message, so the stat
                // keeps both values in one string.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A close is reported as reward finish first and closed second, so listeners
                    // waiting for a reward get it before the close, even though this is an
                    // interstitial.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Exposure, not onADOpened, is what counts as shown for adListener; onADOpened
                    // only logs.
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app and the two render results produce no log and no listener event,
            // only the timing check.
            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804091L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Resolved a second time rather than reusing the first check's result, and the ad is bound
        // to this Activity.
        Activity activity = resolveActivity();
        // TextUtils.isEmpty treats null and "" alike, so either one selects the plain constructor.
        // Any non-empty token selects the five-argument form, which passes null as its fourth
        // argument.
        if (TextUtils.isEmpty(bidToken)) {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }

        // Returns at once; success or failure arrives later through the listener above.
        unifiedAd.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingLossResult(String winAdn, int winECPM) {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAd != null) {
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdn + StringDecoder.decode(new byte[]{}, new byte[]{}) + winECPM);

            // The winning price comes first and the constant 1 is passed unchanged as the second
            // argument.
            unifiedAd.sendLossNotification(winECPM, 1, winAdn);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy( ) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's cleanup runs before the SDK ad is released, and the parent's destroy runs
        // even when no ad was ever built.
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation( ) throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates entirely, so any reflective failure surfaces to the caller as the declared
        // Throwable.
        JSONObject object = getAdvertiserJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    // Walks the SDK's internal object chain by reflection to reach the advertiser JSON
    protected JSONObject getAdvertiserJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Five field reads chain from unifiedAd to a JSONObject. Each read names the class to
        // search: for unifiedAd that is two superclasses above its runtime type, and for the last
        // object one above. unifiedAd must already exist, because a null at any step throws from
        // getClass.
        Object adView = ReflectUtil.getFieldValue(unifiedAd, unifiedAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object data = ReflectUtil.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object data2 = ReflectUtil.getFieldValue(data, data.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object data3 = ReflectUtil.getFieldValue(data2, data2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The final value is cast directly, so a field that is not a JSONObject throws
        // ClassCastException to the caller.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(data3, data3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendBiddingWinResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if(unifiedAd!=null){
            unifiedAd.sendWinNotification(getWinNoticePrice());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804091L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
