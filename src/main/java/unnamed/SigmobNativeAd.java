/*
 * Adapts Sigmob's WindNativeAdData to the BaseNativeAdRender2 native ad contract. Text getters map
 * Sigmob fields onto the renderer's names: the title comes from the description, while both
 * advertiser and body text come from the Sigmob title. buildMediaLayout must run before
 * prepareViews and getAdView, because it creates the MediaViewLayout and decides, from the ad
 * pattern type, between video mode and a single image view. prepareViews then binds the container
 * and click views for interaction, routes exposure, click and error callbacks to the base class
 * and listener, and binds either the image view or the media container.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseNativeAdRender2<WindNativeAdData> {

    /**
     * Created by buildMediaLayout; stays null until then, so getAdView returns null and video
     * binding would throw if called first.
     */
    private MediaViewLayout mediaLayout;
    /**
     * Holds exactly one ImageView for image patterns; null otherwise, which makes prepareViews
     * skip image binding.
     */
    private List<ImageView> imageViews;
    /**
     * Set true only for pattern 1; read by prepareViews to decide whether to bind the media
     * container.
     */
    private boolean videoMode;


    public SigmobNativeAd(WindNativeAdData adItem, @Nullable IAdListener adListener) {
        super(adItem, adListener);
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        // The renderer's title is taken from the Sigmob description, not from getTitle.
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return desc;
    }

    @Override
    public String getAdChoicesUrl() {
        long start = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        if (adData != null) {
            try {
                // The current ad data is destroyed here; any exception from destroy is swallowed
                // so this method never throws.
                adData.destroy();
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803369L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getIconRes() {
        long start = System.currentTimeMillis();
        // Always the fixed Sigmob ad tag drawable from this module's resources.
        int iconRes = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803369L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iconRes;
    }

    void buildMediaLayout(Activity activity) {
        long start = System.currentTimeMillis();
        mediaLayout = new MediaViewLayout(activity);
        // Full width, height wrapping the content, centred within a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaLayout.setLayoutParams(params);

        // pattern 1 is video, 2 and 3 are image layouts
        int type = adData.getAdPatternType();
        // For a pattern outside 1, 2 and 3 neither branch runs, so videoMode and imageViews keep
        // their previous values, false and null on a first call.
        if (type == 1) {
            videoMode = true;
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (type == 3 || type == 2) {
            // The single ImageView is added to the media container and kept in a list because
            // bindImageViews takes a list.
            ImageView view = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(view);
            mediaLayout.getMediaContainer().addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803369L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void prepareViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis();
        // The same clickViews list is passed for both view-list arguments, with null for the
        // third; the listener below forwards events to the base class.
        adData.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long callbackStart = System.currentTimeMillis();
                // Exposure is the point at which the base class is told the ad was shown.
                dispatchShown();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803369L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdDetailShow() {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803369L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdDetailDismiss() {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803369L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long callbackStart = System.currentTimeMillis();
                // With no listener the error is dropped; an IAdListener2 gets the Sigmob code and
                // message wrapped in ErrorInfo, while a plain IAdListener only learns that showing
                // failed.
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803369L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClicked() {
                long callbackStart = System.currentTimeMillis();
                // Clicks reported by Sigmob are passed to the base class's click dispatch.
                dispatchClick();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803369L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Non-null only after buildMediaLayout saw pattern 2 or 3, so image binding happens only
        // for image ads.
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }

        if (videoMode) {
            // Video ads render into the media container created by buildMediaLayout; the media
            // listener methods below forward nothing.
            adData.bindMediaView(mediaLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoError(WindAdError windAdError) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1698044803369L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoStart() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1698044803369L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoCompleted() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1698044803369L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPause() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1698044803369L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoResume() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1698044803369L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoLoad() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1698044803369L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803369L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Always null, so callers must handle a missing URL list rather than an empty one.
        List<String> imageUrls
                = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageUrls
                ;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        // Icon URL is passed through from the Sigmob data unchanged.
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iconUrl;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // Button text is the Sigmob call-to-action text.
        String ctaText = adData.getCTAText();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ctaText;
    }

    @Override
    public String getAdvertiser() {
        long start = System.currentTimeMillis();
        // Advertiser and body text both return the Sigmob title, so they are always identical.
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Returns the layout built by buildMediaLayout, or null if that method has not run yet.
        MediaViewLayout layout = mediaLayout;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layout;
    }

    @Override
    public String getBodyText() {
        long start = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803369L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        // Returns false in every case, so any caller gating on this check treats the ad as
        // unavailable.
        boolean available = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803370L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return available;
    }
}
