/*
 * Adapts a KsNativeAd to BaseNativeAdRender2. The text, icon, image and button getters read
 * straight from the wrapped ad, and getAdView builds the SDK's video view with sound off.
 * prepareViews registers click views with the ad so its click and show callbacks reach
 * dispatchClick and dispatchShown. onBindView calls prepareViews itself, with only the bound view,
 * when a reflective method lookup on BaseNativeAdRender2 fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends BaseNativeAdRender2<KsNativeAd> {

    public NativeAdWrapper(KsNativeAd ksNativeAd, IAdListener adWorker) {
        super(ksNativeAd, adWorker);
    }

    @Override
    public String getTitle() {
        // The ad description, not a separate title field, is returned as the title.
        return adData.getAdDescription();
    }

    @Override
    public String getAdChoicesUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void loadAd() {

    }

    @Override
    public int getIconRes() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    public KsNativeAd getAd(){
        return adData;
    }

    @Override
    protected void prepareViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is registered when the ad is missing or there are no click views.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // A null container becomes the first click view if that is a ViewGroup, otherwise its
            // parent. That parent must be a ViewGroup for the cast to succeed. A view with no
            // parent leaves container null.
            if (container == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                } else {
                    container = null;
                }
            }
            adData.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    dispatchClick();
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    dispatchShown();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });

        }
    }



    @Override
    public List<String> getImageUrls() {
        // The list is built once and cached in the inherited tags field, so later calls return
        // that same list. An ad with no images caches an empty list that is not rebuilt.
        if(tags == null){
            tags = new ArrayList<>();
            List<KsImage> imageList= adData.getImageList();
            if(imageList != null && imageList.size() != 0){
                for(KsImage info : imageList){
                    tags.add(info.getImageUrl());
                }
            }
        }
        return tags;
    }

    @Override
    public String getIconUrl() {
        return adData.getAppIconUrl();
    }

    @Override
    public String getButtonText() {
        String btnText =adData.getActionDescription();
        if(TextUtils.isEmpty(btnText)){
            btnText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return btnText;
    }

    @Override
    public String getAdvertiser() {
        return adData.getAdSource();
    }

    @Override
    public View getAdView() {
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        // Each call creates a new video view, using the context held by AdConfigManager, with
        // sound disabled.
        videoPlayConfig.setVideoSoundEnable(false);
        return adData.getVideoView(AdConfigManager.getContext(),videoPlayConfig);
    }

    @Override
    protected void onBindView(@NonNull ViewGroup container, @NonNull View view) {

        // Fall back to registering the single view when the reflective lookup fails
        boolean support = false;
        // getDeclaredMethod finds only a (ViewGroup, List) method declared directly on
        // BaseNativeAdRender2 under the decoded name, not an inherited one.
        try {
            BaseNativeAdRender2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            support = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only when the lookup throws NoSuchMethodException is a warning logged and the bound view
        // registered as the sole click view.
        if (!support) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            prepareViews(container, clickViews);
        }
    }

    @Override
    public String getBodyText() {
        return adData.getAppName();
    }

    @Override
    public boolean isAvailable() {
        // Available only when the ad's interaction type equals 1; every other type reports false.
        return adData.getInteractionType() == 1;
    }
}
