/*
 * Adapts a Baidu NativeResponse to the BaseNativeAdRender2 contract: each getter reads one field
 * of the response, picks a bundled resource, or returns a fixed value. Binding flows from
 * onBindView into prepareViews, which picks a container view and registers the clickable views
 * with the response. The listener registered there turns exposure and click events into
 * recordImpression, dispatchShown and dispatchClick on this render. Image URLs are built once and
 * cached in the inherited tags list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends BaseNativeAdRender2<NativeResponse> {

    /**
     * Hands the response and listener to the base render; every getter below reads the response
     * back through adData, so it must be non-null before they run.
     */
    public BaiduNativeAd2(NativeResponse baiduAd, IAdListener callback) {
        super(baiduAd, callback);
    }

    /**
     * Maps the response's description, not its title, to the title slot; getBodyText does the
     * reverse.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDesc();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdChoicesUrl() {
        long startTime = System.currentTimeMillis();
        String adChoicesUrl = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return adChoicesUrl;
    }

    /**
     * Issues no request of its own; all ad content comes from the response passed to the
     * constructor.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Returns the bundled Baidu logo mipmap id rather than a URL, so nothing has to be fetched to
     * show it.
     */
    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        int iconRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return iconRes;
    }

    /**
     * Does nothing when adData is null or the clickable list is null or empty. The container is
     * chosen in order: the given ad group; else the first clickable view if it is itself a
     * ViewGroup; else that view's parent; else null. The same list is passed as both the clickable
     * views and the creative views.
     */
    @Override
    protected void prepareViews(@NonNull ViewGroup ad, @NonNull List<View> clickable) {
        long startTime = System.currentTimeMillis();
        if (adData != null && null != clickable && clickable.size() > 0) {
            //百度的必填参数，需要的是父view，并且需要在点击view的具体父布局
            View adView;
            if (ad != null) {
                adView = ad;
            } else {
                // Example: ad is null and clickable holds a lone TextView inside a FrameLayout, so
                // the FrameLayout becomes both ad and adView.
                View firstView = clickable.get(0);
                if (firstView instanceof ViewGroup) {
                    ad = (ViewGroup) firstView;
                    adView = ad;
                } else if (firstView.getParent() != null) {
                    ad = (ViewGroup) firstView.getParent();
                    adView = ad;
                } else {
                    adView = null;
                    ad = null;
                }
            }
            adData.registerViewForInteraction(ad, clickable, clickable, new NativeResponse.AdInteractionListener() {
                // Exposure failures are not passed on to listeners; the reason code is dropped.
                @Override
                public void onADExposureFailed(int reason) {
                    long failStartTime = System.currentTimeMillis();
                    long failCostTime = System.currentTimeMillis() - failStartTime;
                    if (failCostTime > 1698044803454L) {
                        System.out
                                .println(failCostTime
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                }

                // Records the impression on the chosen container before notifying listeners
                // through dispatchShown; when no container was found, adView is null here.
                @Override
                public void onADExposed() {
                    long exposeStartTime = System.currentTimeMillis();
                    AppLogger
                            .warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    adData.recordImpression(adView);
                    dispatchShown();
                    long exposeCostTime = System.currentTimeMillis() - exposeStartTime;
                    if (exposeCostTime > 1698044803454L) {
                        System.out
                                .println(exposeCostTime
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                }

                // Each click is forwarded through dispatchClick; no impression is recorded on this
                // path.
                @Override
                public void onAdClick() {
                    long clickStartTime = System.currentTimeMillis();
                    AppLogger.warn(null,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    dispatchClick();
                    long clickCostTime = System.currentTimeMillis() - clickStartTime;
                    if (clickCostTime > 1698044803454L) {
                        System.out
                                .println(clickCostTime
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                }

                // Union clicks are not forwarded, so only onAdClick reaches dispatchClick.
                @Override
                public void onAdUnionClick() {
                    long unionClickStartTime = System.currentTimeMillis();
                    long unionClickCostTime = System.currentTimeMillis()
                            - unionClickStartTime;
                    if (unionClickCostTime > 1698044803454L) {
                        System.out
                                .println(unionClickCostTime
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                }

                // Status changes are likewise not passed on.
                @Override
                public void onADStatusChanged() {
                    long statusStartTime = System.currentTimeMillis();
                    long statusCostTime = System.currentTimeMillis() - statusStartTime;
                    if (statusCostTime > 1698044803454L) {
                        System.out
                                .println(statusCostTime
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                }
            });
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Returns the response's Baidu logo URL as the description text.
     */
    @Override
    public String getDescriptionText() {
        long startTime = System.currentTimeMillis();
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return baiduLogoUrl;
    }

    /**
     * Builds the list only while tags is null and returns that same list afterwards, even if it
     * came out empty. A single image URL wins over the multi-picture list: with image a and
     * pictures [b, c] the result is [a]; with no image and [b, c] it is [b, c]; with neither it is
     * []. Because the cached field itself is returned, changes a caller makes to the list show up
     * in later calls.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                tags.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                tags.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> imageUrls = tags;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return imageUrls;
    }


    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * isAvailable decides the label: action type 2 yields baidu_ad_btn_ad_download, anything else
     * baidu_ad_btn_ad_detail. The string is read through the application held by AdConfigManager,
     * so that must be set before this runs.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        int textRes;
        if (isAvailable()) {
            textRes = R.string.baidu_ad_btn_ad_download;
        } else {
            textRes = R.string.baidu_ad_btn_ad_detail;
        }
        String buttonText = AdConfigManager.getApplication().getResources().getString(textRes);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return buttonText;
    }

    /**
     * The brand name from the response serves as the advertiser.
     */
    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return brandName;
    }

    /**
     * Always returns null, so callers get no prebuilt view from this render.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = null;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return adView;
    }

    /**
     * Looks up by reflection a method with the decoded name and (ViewGroup, List) parameters
     * declared directly on BaseNativeAdRender2; getDeclaredMethod does not see inherited methods.
     * If it is found, this method registers nothing itself. If not, the lookup error is printed, a
     * warning is logged, and the bound view is wrapped in a one-element list and passed to
     * prepareViews with ad as the container.
     */
    @Override
    protected void onBindView(@NonNull ViewGroup ad, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        boolean hasRegister = false;
        try {
            BaseNativeAdRender2.class
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasRegister = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasRegister) {
            AppLogger
                    .warn(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            prepareViews(ad, clickViews);
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Returns the response's title as the body text, the swap mirrored in getTitle.
     */
    @Override
    public String getBodyText() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return title;
    }

    /**
     * True only when the response's action type equals 2; getButtonText relies on this to choose
     * its label.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean available = false;
        if (adData.getAdActionType() == 2) {
            available = true;
        }
        long costTime = System
                .currentTimeMillis() - startTime;
        if (costTime > 1698044803454L) {
            System.out
                    .println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return available;
    }
}
