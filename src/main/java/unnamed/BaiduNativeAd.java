/*
 * Adapts a Baidu NativeResponse to the shared native-ad renderer. Getters map the response's text,
 * image, icon and logo fields to the renderer's slots. Binding registers views with the SDK, so
 * its click and exposure callbacks become dispatchClick and dispatchShown. Image URLs and the
 * video view are built on first request and then reused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseNativeAdRender2<NativeResponse> {

    /**
     * Used only to construct the video view in getAdView.
     */
    private final Context context;
    /**
     * Created lazily by getAdView and returned again on later calls.
     */
    protected XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse object, IAdListener listener) {
        super(object, listener);
        this.context = context;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public int getIconRes() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    protected void onBindView(@NonNull ViewGroup rootView, @NonNull View clickView) {
        // Only register the single click view when the base class lacks the list-based binding method
        try {
            // The lookup's result is discarded; only whether it throws matters, and success skips
            // the fallback binding below.
            BaseNativeAdRender2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(clickView);
            prepareViews(rootView,views);
        }
    }

    @Override
    protected void prepareViews(@NonNull ViewGroup container, @NonNull List<View> views) {
        // Nothing is registered without ad data or at least one view.
        if (adData != null && views != null && views.size() > 0) {
            ViewGroup finalContainer = container;
            // With no container, the first view stands in: itself if it is a ViewGroup, else its
            // parent; a lone unattached view leaves the container null.
            if (container == null) {
                View view = views.get(0);
                if (view instanceof ViewGroup) {
                    finalContainer = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    finalContainer = (ViewGroup) view.getParent();
                } else {
                    finalContainer = null;
                }
            }
            // A final copy is needed because finalContainer is reassigned and so cannot be
            // captured by the listener below.
            final View exposureView = finalContainer;
            // The same list is passed as both the click views and the creative views.
            adData.registerViewForInteraction(finalContainer, views, views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdUnionClick() {
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClick() {
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dispatchClick();
                }


                @Override
                public void onADExposureFailed(int i) {
                }

                @Override
                public void onADExposed() {

                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container before listeners
                    // hear that the ad was shown.
                    adData.recordImpression(exposureView);
                    dispatchShown();
                }

                @Override
                public void onADStatusChanged() {
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            });
        }
    }


    @Override
    public String getTitle() {
        // The headline comes from the response's description, while getBodyText returns its title.
        return adData.getDesc();
    }

    @Override
    public String getBodyText() {
        return adData.getTitle();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once into the inherited tags list: a non-empty single image URL wins, otherwise
        // the multi-picture list is copied, and neither yields an empty list.
        if(tags==null){
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                tags.add(adData.getImageUrl());
            } else {
                if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                    tags.addAll(adData.getMultiPicUrls());
                }
            }
        }
        return tags;
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public String getAdChoicesUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getButtonText() {
        // Download label when isAvailable is true, detail label otherwise; resources come from the
        // global context, not the constructor's.
        int stringId = isAvailable()?  R.string.baidu_ad_btn_ad_download:R.string.baidu_ad_btn_ad_detail;
        return AdConfigManager.getContext().getResources().getString(stringId);
    }

    @Override
    public boolean isAvailable() {
        // Only action type 2 counts as available.
        return adData.getAdActionType() == 2;
    }

    @Override
    public String getDescriptionText() {
        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        return adData.getBaiduLogoUrl();
    }

    @Override
    public String getAdvertiser() {
        return adData.getBrandName();
    }

    @Override
    public View getAdView() {
        // Without a video URL, or with a duration of zero or less, no media view is offered and
        // null is returned.
        if (TextUtils.isEmpty(adData.getVideoUrl()) || adData.getDuration() <= 0) {
            AppLogger.infoQuiet(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // Configured, bound to the response and rendered once; later calls return the same
        // instance.
        if (videoView == null) {
            videoView = new XNativeView(context);
            videoView.setShowProgress(true);
            videoView.setProgressBarColor(Color.GRAY);
            videoView.setProgressBackgroundColor(Color.BLACK);
            videoView.setProgressHeightInDp(1);
            videoView.setNativeItem(adData);
            videoView.render();

        }
        return videoView;
    }
}
