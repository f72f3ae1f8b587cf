/*
 * Loads and shows one splash ad through the ad SDK's native loader and passes its lifecycle events
 * to the shared IAdListener. loadAd builds an AdSlot and requests the splash. When rendering
 * succeeds, it stores the CSJSplashAd in splashAd, which doShow, getAdObject and the reflection
 * lookup read later. Any load or render failure hands control to loadNext. When the position
 * config sets useIcon, doShow also creates a SplashClickEyeHolder and attaches the singleton
 * ClickEyeManager, so after the splash the ad can shrink into a small click-eye view inside the
 * banner container. doShow only acts after a successful render.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtSplashAdWorker extends BaseCsjBiddingLoader {

    /**
     * Read once from the position config, so it stays fixed for this worker's lifetime. It decides
     * the custom AdSlot path in buildAdSlot, the click-eye setup in doShow and the eye dismissal
     * on close.
     */
    private final boolean useIcon;
    /**
     * Null until setupClickEye gets a non-null ad and view, so onSplashClosed only checks the eye
     * after a useIcon show.
     */
    private ClickEyeManager clickEyeManager;
    /**
     * Replaced on each setupClickEye call; it is the click-eye listener registered on the shown
     * ad.
     */
    private SplashClickEyeHolder clickEyeHolder;
    /**
     * Set only in onSplashRenderSuccess and null before that. doShow, getAdObject and
     * reflectAdInfo all read it.
     */
    private CSJSplashAd splashAd;

    /**
     * bidAdm is passed to the base class, where buildAdSlot reads it back to decide whether to
     * attach a bid.
     */
    public TtSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params,String bidAdm) {
        super(ctx, adSource, adConfig, adListener, params,bidAdm);
        this.useIcon = adConfig.isUseIcon();
    }

    /**
     * Only logs on close and changes no state. With useIcon and a manager it reports whether the
     * eye is showing; without useIcon it writes a debug line. When useIcon is true but no show has
     * created a manager yet, neither branch runs.
     */
    private void onSplashClosed() {
        long startTime = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isEyeShowing();
            String msg = StringDecoder.decode(new byte[0], new byte[0]) + isShowing;
            AppLogger.warn(null, msg);
            // The toast appears only in debug mode and only when no eye is showing at close time.
            if (AdConfigManager.isDebugMode() && !isShowing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if(!useIcon) {
            AppLogger.debug(null, StringDecoder.decode(new byte[0], new byte[0]));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }

    /**
     * The useIcon path sizes the slot itself. It starts at 1080x1920 and overrides that with the
     * container's laid-out size. For example, a 1080x2200 container gives 1080x2200, while a 0x0
     * container that has not been laid out falls back to the app screen size. A null container
     * keeps 1080x1920. Without useIcon, the base class's createAdSlot builds the slot.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        if(useIcon){

            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080,1920);
            ViewGroup bannerContainer = params.getBannerContainer();

            if(bannerContainer != null) {
                int viewWidth = bannerContainer.getWidth();
                int viewHeight = bannerContainer.getHeight();
                if(viewWidth > 0 && viewHeight > 0) {
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A bid response is attached only when bidAdm is non-empty, so plain requests go out
            // without withBid.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }

            // Runs before build() so the base class's bidding values become part of the slot.
            applyBiddingIds(builder);
            adSlot = builder.build();
        } else {
            adSlot = createAdSlot();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSlot;
    }

    /**
     * Registers the click-eye listener on the shown splash ad and attaches its view to the click-eye manager.
     */
    private void setupClickEye(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        long startTime = System.currentTimeMillis();
        // Returns before creating a holder, so clickEyeManager keeps its earlier value, which may
        // be null.
        if (csjSplashAd == null || splashView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1698044803507L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }

        // The banner container and the animation flag are stored in the holder; the flag later
        // decides whether showClickEyeView does anything.
        clickEyeHolder = new SplashClickEyeHolder(activity, csjSplashAd, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());

        csjSplashAd.setSplashClickEyeListener(clickEyeHolder);
        clickEyeManager = ClickEyeManager.getInstance();
        // Passes the activity window's root decor view along with the ad and its splash view.
        clickEyeManager.attachEye(csjSplashAd, splashView, activity.getWindow().getDecorView());
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // Reads the ad's info JSON through reflection on the SDK's internal wrapper object.
    protected JSONObject reflectAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the superclass of the concrete ad class, so this depends on
        // the SDK's class layout. If splashAd is still null this throws NullPointerException. A
        // missing field or method throws and propagates through getAdvertisersInformation.
        Field adField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        // getDeclaredField also returns non-public fields, which can only be read after
        // setAccessible(true).
        adField.setAccessible(true);
        Object adWrapper = adField.get(splashAd);
        Method jsonMethod = adWrapper.getClass().getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]));
        // The cast throws ClassCastException if the invoked method returns something other than a
        // JSONObject.
        JSONObject json = (JSONObject) jsonMethod.invoke(adWrapper);
        long elapsed =  System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return json;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();

        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long startTime = System.currentTimeMillis();
                // loadNext runs before the failure stat is recorded, so the next source starts
                // loading first.
                loadNext();
                // The stat text is the error code, a separator, then the SDK's error message.
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[0], new byte[0]) + error.getMsg());
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803506L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803506L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                long startTime = System.currentTimeMillis();
                // A render failure is handled exactly like a load failure: move on to the next
                // source and record the error.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[0], new byte[0]) + error.getMsg());
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803506L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // The ad is stored before onAdLoaded fires, so a listener that shows the ad right
                // away finds splashAd set.
                splashAd = csjSplashAd;
                // The SDK's media extra info goes to the base class to record request identifiers.
                applyRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A download listener tied to this worker is attached only for interaction type 4;
                // other types get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener(TtSplashAdWorker.this));
                }

                // Forwards show, click and close from the rendered ad to adListener, each guarded
                // against a null listener.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long startTime =  System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed =  System.currentTimeMillis() - startTime;
                        if(elapsed > 1698044803506L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1698044803506L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + closeType);
                        // Close diagnostics run before any listener callback.
                        onSplashClosed();
                        // closeType 1 or 3 reports onAdClosed, 2 or 4 reports onVideoFinish, and
                        // any other value also reports onAdClosed. For example, closeType 2 calls
                        // only onVideoFinish, so the listener gets no onAdClosed for that close.
                        if (closeType == 1) {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if(closeType == 2 || closeType == 4) {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if(closeType == 3) {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // With useIcon, the eye is dismissed only when it is not showing; a
                        // showing eye is left for the holder's onEyeReady or onSplashClickEyeClose
                        // to dismiss.
                        boolean isEyeShowing = ClickEyeManager.getInstance().isEyeShowing();
                        if(useIcon &&!isEyeShowing) {
                            ClickEyeManager.getInstance().dismissEye();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1698044803506L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803506L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }
        }, 5000);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(splashAd != null && params != null && params.getBannerContainer()!=null) {
            splashAd.showSplashView(params.getBannerContainer());
            if(useIcon){
                AppLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                setupClickEye(activity, splashAd, splashAd.getSplashView());
            } else {

                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adInfo = reflectAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adInfo;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
      boolean isExp = true;
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, isExp, 3);
        long elapsed =  System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bidToken;
    }

    @Override
    protected Object getAdObject() {
        long startTime = System.currentTimeMillis();
        long elapsed =  System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803507L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return splashAd;
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash. When the SDK reports it is
     * ready, the holder marks the manager ready and, if animation is enabled, has ClickEyeManager
     * animate the splash view into the banner container before the SDK draws its small click-eye
     * view there. Close events dismiss the manager's eye.
     */
    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private SoftReference<Activity> activityRef;
        private boolean shouldShowAnim = false;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View splashView;

        public SplashClickEyeHolder(Activity activity, CSJSplashAd splashAd,
                                    ViewGroup bannerContainer, View splashView, boolean shouldShowAnim) {
            // A SoftReference lets the activity be collected under memory pressure, so each use
            // checks get() for null first.
            this.activityRef = new SoftReference<Activity>(activity);
            this.splashAd = splashAd;
            this.bannerContainer = bannerContainer;
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Finishes the activity only while the reference still holds it; otherwise it returns
         * without effect.
         */
        private void finishActivity() {
            long startTime = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803507L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
            activityRef.get().finish();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1698044803507L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        /**
         * Returns early if the activity is gone, the stored ad or container is null, or animation
         * is off. Otherwise ClickEyeManager animates the splash view into the container, and only
         * its ready callback makes the SDK draw the click-eye view.
         */
        private void showClickEyeView(CSJSplashAd ad) {
            long startTime = System.currentTimeMillis();
            // The null check covers the stored splashAd field, while the ready callback below uses
            // the ad argument passed to this method.
            if (activityRef.get() == null || splashAd == null || bannerContainer == null ) {
                long elapsed =  System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803507L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
            if (!shouldShowAnim) {
                long elapsed =  System.currentTimeMillis() - startTime;
                if(elapsed > 1698044803507L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }

            ClickEyeManager.getInstance().showEye(splashView, bannerContainer, new ClickEyeManager.ClickEyeCallback() {
                @Override
                public void onEyeReady() {
                    long startTime = System.currentTimeMillis();
                    // The SDK draws its click-eye view into the banner container, then the
                    // manager's own animated eye is removed.
                    ad.showSplashClickEyeView(bannerContainer);
                    ClickEyeManager.getInstance().dismissEye();
                    long elapsed =  System.currentTimeMillis() - startTime;
                    if(elapsed > 1698044803506L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                }

                @Override
                public void onEyeFail(int errcode) {
                    long startTime =  System.currentTimeMillis();
                    long elapsed =  System.currentTimeMillis() - startTime;
                    if(elapsed > 1698044803506L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                }
            });
            long elapsed =  System.currentTimeMillis() - startTime;
            if(elapsed > 1698044803507L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime =  System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed =  System.currentTimeMillis() - startTime;
            if(elapsed > 1698044803507L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime =  System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
            clickEyeManager.isEyeShowing();
            clickEyeManager.dismissEye();
            long elapsed =  System.currentTimeMillis() - startTime;
            if(elapsed > 1698044803507L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long startTime =  System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager.getInstance().setReadyToShow(true);
            showClickEyeView(ad);
            long elapsed =  System.currentTimeMillis() - startTime;
            if(elapsed > 1698044803507L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

        }
    }
}
