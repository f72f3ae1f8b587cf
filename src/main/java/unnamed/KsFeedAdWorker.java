/*
 * Loads one feed ad through the ad SDK and shows its view inside the banner container carried by
 * the worker params. loadAd builds a scene with the inherited buildScene, asks for one ad sized to
 * the container width, and hands the request to the inherited runWithLoadManager. The SDK callback
 * either falls back to loadNext and loadFailStat on an error or an empty result, or stores the ad
 * in feedAd, attaches an interaction listener and reports onAdLoaded. doShow depends on that
 * callback having run, since it reads the feedAd and interactionListener the callback assigns.
 * getAdvertisersInformation reads ad details from the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * #Description  快手feed广告
 */
public class KsFeedAdWorker extends KsBiddingLoader {
    /**
     * The single ad taken from the latest successful load; null until onFeedAdLoad gets a usable
     * list, and replaced by each later successful load.
     */
    private KsFeedAd feedAd;
    /**
     * Listener built in onFeedAdLoad that forwards click, show and dislike events to adListener;
     * kept in a field so doShow can attach it again before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;
    public KsFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String eCPMLevel) {
        super(ctx, adSource, positionConfigItem, adListener, params, eCPMLevel);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsScene.Builder builder = buildScene();

        // Only one ad is requested, which matches the callback reading only list.get(0).
        builder.adNum(1);
        // 按容器宽度请求广告，宽度为0时不设置
        if (null != params && null != params.getBannerContainer()) {
            int currentWidth = params.getBannerContainer().getWidth();
            // getWidth returns 0 before the container has been laid out, so in that case the width
            // is left unset on the builder.
            if (currentWidth != 0) {
                builder.width(currentWidth);
            }
        }
        // loadFeedAd is passed as a lambda to the inherited runWithLoadManager, which decides when
        // it runs; the builder is captured by reference and built only at that point.
        runWithLoadManager(() -> loadFeedAd(builder));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044803413L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the built scene to the SDK's config feed request; results arrive later in the
     * anonymous FeedAdListener, which either moves on to the next source or publishes the ad.
     */
    private void loadFeedAd(KsScene.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an SDK error, loadNext passes control to the next source, and the code i and
                // message s are joined into one string for the failure stat.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1698044803412L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element are all handled as a
                // failure, the same way as onError but without an error code.
                if (null == list || list.size() <= 0 || list.get(0)  == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept; any further elements are ignored.
                    feedAd = list.get(0);
                    // The ad's media extra info is passed to the inherited
                    // updatePlacementRequestId before the listener is set up.
                    updatePlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video sound is turned off for this ad before it can be shown.
                    feedAd.setVideoSoundEnable(false);
                    // Each callback forwards only when adListener is non-null: a click goes to
                    // onAdClicked, a show to onAdShowed, and a dislike to onAdClosed. The two
                    // download dialog callbacks forward nothing.
                    interactionListener = new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClicked();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1698044803412L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1698044803412L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1698044803412L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1698044803412L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1698044803412L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is set here and also kept in the field, so doShow can set it
                    // again.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (null != adListener) {
                        // onAdLoaded is reported only after feedAd and interactionListener are
                        // both assigned, so a show started from this callback finds both.
                        adListener.onAdLoaded();
                    }
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1698044803412L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044803413L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the ad's feed view to the banner container. It does nothing when no ad has loaded, when
     * activity is null, or when params or its container is null.
     */
    @Override
    protected void doShow(Activity activity){
        long currentTimeMillis = System.currentTimeMillis();
        if (feedAd != null && activity != null) {
            if (feedAd.getFeedView(activity).getParent() == null) {//不重复添加
                if (null != params && null != params.getBannerContainer()) {
                    // The stored interaction listener is set again right before the view is added.
                    feedAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044803413L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a declared field on the loaded ad's runtime class, makes it accessible and casts
     * its value to AdInfo. A null feedAd gives a NullPointerException, a missing field a
     * NoSuchFieldException, and a value of another type a ClassCastException. The throws Throwable
     * clause passes all of these to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo object = (AdInfo) field.get(feedAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044803413L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Always returns true, marking this worker as able to calculate eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044803413L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
