/*
 * Loads and shows one interstitial express ad through the ByteDance ad SDK as a worker in a
 * bidding ad-loading chain. loadAd builds an AdSlot sized from the position's ad style, requests
 * the ad and keeps the first result in expressAd. It wires an interaction listener that forwards
 * show, click and close to the shared adListener, then renders the ad. It reports the ad as loaded
 * only once rendering succeeds; a load error, an empty result or a render failure hands control to
 * the next source via loadNext. doShow needs loadAd to have succeeded first, and destroy releases
 * the held ad so later show or info calls find nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
 * Worker for one ad position; it holds at most one loaded express ad at a time, replaced on each
 * successful load.
 */
@Deprecated
public class TTExpressAdWorker extends BaseCsjBiddingLoader {

    /**
     * Set in onNativeExpressAdLoad and cleared in destroy; doShow and fetchAdvertisersInfo both
     * depend on it being non-null.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Copied from the position config in the constructor and read only by computeExpressHeight to
     * pick the express view's aspect ratio.
     */
    private int adStyle;

    /**
     * Kept so doShow can reattach the same callbacks that were set at load time.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public TTExpressAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adTag) {
        super(ctx, source, positionConfigItem, adListener, params, adTag);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Called both by loadAd and by getBidToken, so a bid token and the later request describe the
     * same slot.
     */
    protected AdSlot createAdSlot(){
        long time=System.currentTimeMillis();
        // Width is fixed at 350 and height is derived from adStyle, so an unknown style asks for a
        // height of 0.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, computeExpressHeight(350))
                .setImageAcceptedSize(640, 320);
        // A bid response is attached only when one was received, so a non-bidding load builds a
        // plain slot.
        if (!TextUtils.isEmpty(bidAdm)){
            slotBuilder.withBid(bidAdm);
        }
        applyBiddingIds(slotBuilder);

        AdSlot mSlot = slotBuilder.build();
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlot;
    }

    // Height follows the ad style: square, 2:3 or 3:2 for the given width
    private int computeExpressHeight(int expressAdWidthDp) {
        long time=System.currentTimeMillis();
        // With width 350, style 52 gives 350, style 53 gives 350 / 2 * 3 = 525, and style 54 gives
        // 350 / 3 * 2 = 232. Integer division runs before the multiply, so 54 truncates: 350 * 2 /
        // 3 would give 233.
        if (adStyle == 52) {
            long costTime=System.currentTimeMillis()-time;
            if(costTime>1698044803490L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expressAdWidthDp;
        } else if (adStyle == 53) {
            int height=expressAdWidthDp / 2 * 3;
            long costTime=System.currentTimeMillis()-time;
            if(costTime>1698044803490L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        } else if (adStyle == 54) {
            int height=expressAdWidthDp / 3 * 2;
            long costTime=System.currentTimeMillis()-time;
            if(costTime>1698044803490L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        } else {
            long costTime=System.currentTimeMillis()-time;
            if(costTime>1698044803490L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Any other style falls through to 0 rather than failing.
            return 0;
        }
    }

    @Override
    protected void loadAd() {
        long time=System.currentTimeMillis();
        // The slot is built before the request, so the current bidAdm and bidding ids are captured
        // at this moment.
        final AdSlot adSlot=createAdSlot();
        TTAdNative adNative = createAdNative2();
        // The result arrives asynchronously in one of the two callbacks below; loadAd itself
        // returns right after the request is issued.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long time=System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded with the SDK code and message before moving on, so the
                // stat reflects this source's failure rather than the next one's.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long costTime=System.currentTimeMillis()-time;
                if(costTime>1698044803490L) {
                    System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long time=System.currentTimeMillis();
                // A null or empty list is treated as a failure and passes to the next source, with
                // no failure stat recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long costTime=System.currentTimeMillis()-time;
                    if(costTime>1698044803490L) {
                        System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1) in createAdSlot.
                expressAd = ads.get(0);
                // Request ids are read from the ad's media extra info before any callback can
                // fire.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TTExpressAdWorker.this));
                // Each callback null-checks adListener, so a worker without a listener still loads
                // and shows.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long time=System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClosed();
                        }
                        long costTime=System.currentTimeMillis()-time;
                        if(costTime>1698044803489L) {
                            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long time=System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        long costTime=System.currentTimeMillis()-time;
                        if(costTime>1698044803489L) {
                            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long time=System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                        long costTime=System.currentTimeMillis()-time;
                        if(costTime>1698044803489L) {
                            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String string, int i) {
                        long time=System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                        // A render failure moves on to the next source even though the ad itself
                        // loaded.
                        loadNext();
                        long costTime=System.currentTimeMillis()-time;
                        if(costTime>1698044803489L) {
                            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        long time=System.currentTimeMillis();
                        if (adListener != null) {
                            // This is the point at which the ad counts as loaded for the caller,
                            // not the earlier load callback.
                            adListener.onAdLoaded();
                        }
                        long costTime=System.currentTimeMillis()-time;
                        if(costTime>1698044803489L) {
                            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be set before render(), otherwise onRenderSuccess and
                // onRenderFail would not reach this worker.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long costTime=System.currentTimeMillis()-time;
                if(costTime>1698044803490L) {
                    System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long time=System.currentTimeMillis();
        // The base class is torn down first; the ad is then destroyed and nulled so a later doShow
        // does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long time=System.currentTimeMillis();
        // Showing is skipped without a loaded ad or an activity, and no callback is raised in that
        // case.
        if (expressAd != null && activity != null) {
            // A new download listener and the stored interaction listener are set again right
            // before showing.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long time=System.currentTimeMillis();
        // Any failure inside the reflective lookup propagates to the caller as a Throwable.
        JSONObject obj=fetchAdvertisersInfo();
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
    // Reads a private field of the SDK ad via reflection and calls a method on it that returns a JSONObject
    protected JSONObject fetchAdvertisersInfo() throws Throwable {
        long time=System.currentTimeMillis();
        // Throws NullPointerException if no ad is loaded or it was destroyed, and
        // NoSuchFieldException if the SDK class lacks the named field.
        Field innerField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast fails with ClassCastException if the invoked method returns something other
        // than a JSONObject.
        JSONObject info = (JSONObject) infoMethod.invoke(innerObject);
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


    @Override
    protected String getBidToken() {
        long time=System.currentTimeMillis();
        // A fresh slot is built for each token request, so the token reflects the current adStyle
        // and bidding ids.
        String token=TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long costTime=System.currentTimeMillis()-time;
        if(costTime>1698044803490L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }


}
