/*
 * Adapts a RecyclerAdData native ad to the BaseNativeAdRender2 contract. The getters map the ad's
 * fields onto title, body, icon, image URLs and advertiser. prepareViews binds the clickable views
 * and forwards each click to dispatchClick, and for video ads it also binds a media view. The
 * activity used for binding comes from setActivity, so that call must happen before prepareViews.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdData extends BaseNativeAdRender2<RecyclerAdData> {

    /**
     * Passed to bindAdToView; it stays null unless setActivity has been called.
     */
    private Activity activity;

    public NativeAdData(final RecyclerAdData recyclerItemAdData, @Nullable IAdListener adListener) {
        super(recyclerItemAdData, adListener);
    }




    @Override
    public String getTitle() {
        // The ad's content string is used as the title, while getBodyText returns the ad's title.
        return adData.getContent();
    }

    @Override
    public String getAdChoicesUrl() {
        return "bingomobi";
    }

    @Override
    public int getIconRes() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public void loadAd() {
        if(adData != null) {
            try {
                adData.destroy();
            }catch (Exception e){}
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void prepareViews(@NonNull ViewGroup container, @NonNull List<View> adClickableViews) {

        // Nothing is bound unless there is ad data and at least one clickable view.
        if (adData != null && adClickableViews != null && adClickableViews.size() > 0) {
            // When no container is given, the first clickable view serves as the container if it
            // is a ViewGroup; otherwise its parent does.
            if (container == null) {
                View view = adClickableViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else {
                    container = view.getParent() == null ? null : (ViewGroup) view.getParent();
                }
            }
            // Copies the caller's list into an ArrayList for the bind call.
            ArrayList<View> views = new ArrayList<>(adClickableViews);

            // Binding uses the container's parent, not the container itself; each click is
            // forwarded to dispatchClick.
            adData.bindAdToView(activity, (ViewGroup)container.getParent(), views, new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {


                    dispatchClick();
                }
            });
            // pattern type 2 is a video ad
            if(adData.getAdPatternType() == 2) {

                adData.bindMediaView(container, new RecyclerAdMediaListener() {

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onVideoLoaded() {

                    }
                });
            }
        }
    }

    @Override
    public List<String> getImageUrls() {
        // Built lazily from only the first image URL and cached in tags, so later calls return the
        // same list.
        if (tags == null) {
            tags = new ArrayList<>();
            tags.add(adData.getImgUrls()[0]);
        }
        return tags;
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public String getButtonText() {
        return adData.getInteractionType() == 1 ? "" : "";
    }


    @Override
    public String getAdvertiser() {
        return adData.getFrom();
    }


    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getBodyText() {
        return  adData.getTitle();
    }

    @Override
    public boolean isAvailable() {
        // Availability depends only on the ad's interaction type being 1.
        return adData.getInteractionType() == 1;
    }

}
