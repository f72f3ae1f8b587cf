/*
 * Adapts a TTNativeAd to the BaseNativeAdRender2 native-ad interface. The text, image and icon
 * getters read straight from the wrapped adData. prepareViews registers the caller's views with
 * the ad, so the SDK's click and show callbacks reach dispatchClick and dispatchShown. onBindView
 * calls prepareViews itself, with the whole layout as the only click view, only when a reflective
 * method lookup on BaseNativeAdRender2 fails.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends BaseNativeAdRender2<TTNativeAd> {

    /**
     * Used only to build the download listener attached in prepareViews.
     */
    private AdLoader adLoader;
    public CsjNativeAdWrapper(TTNativeAd ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's description; the SDK title is served by getBodyText instead.
        String description = adData.getDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getAdChoicesUrl() {
        long startTime = System.currentTimeMillis();
        // Returns a constant decoded on each call; it does not depend on adData.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Destroys the wrapped ad; the catch keeps an exception from destroy from propagating to
        // the caller.
        try {
            adData.destroy();
        } catch (Exception e) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // The same badge drawable from this module's resources for every ad.
        int iconRes = R.drawable.sceneadsdk_module_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    protected void prepareViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // With no ad, or a null or empty click list, nothing is registered, so none of the
        // interaction callbacks below can fire.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup parent = null;
            // When container is null, parent is the first click view if it is a ViewGroup,
            // otherwise that view's parent; a non-group view with no parent leaves parent null.
            if (container == null) {
                View child = clickViews.get(0);
                if (child instanceof ViewGroup) {
                    parent = (ViewGroup) child;
                } else {
                    if (child.getParent() != null) {
                        parent = (ViewGroup) child.getParent();
                    }
                }
            } else {
                parent = container;
            }
            // Two separate copies of the caller's list, so one set of views serves as both click
            // and creative views and later edits to the caller's list do not reach them.
            List<View> clickViews1 = new ArrayList<>(clickViews);
            List<View> creativeViews = new ArrayList<>(clickViews);
            // Set before registration so download events for this ad go through the stored loader.
            adData.setDownloadListener(new AdDownloadListener(adLoader));
            adData.registerViewForInteraction(parent, clickViews1, creativeViews, new TTNativeAd.AdInteractionListener() {
                // A normal click and a creative click are both reported the same way, as one
                // dispatchClick.
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    dispatchShown();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // tags caches the URL list built on the first call, and later calls return that same list.
        // A null image list still leaves an empty list cached, so the ad is not queried again.
        if (tags == null) {
            tags = new ArrayList<>();
            List<TTImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    tags.add(image.getImageUrl());
                }
            }
        }
        List<String> imageUrls = tags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        TTImage icon = adData.getIcon();
        // Returns null when the ad has no icon image.
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803482L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String text = adData.getButtonText();
        // A null or empty SDK button text falls back to a fixed decoded default.
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        String source = adData.getSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        // Stays empty when the ad has no media extra map.
        String csjAppKey = "";
        Map<String, Object> mediaExtraInfo = adData.getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            try {
                // Reads one key of the extra map as a JSONObject and one string field from it. A
                // missing entry (null, then a NullPointerException) or a non-JSONObject value
                // (ClassCastException) is caught and gives an empty string; optString itself gives
                // an empty string for a missing field.
                JSONObject extraJson = (JSONObject)mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                csjAppKey = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                csjAppKey = "";
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjAppKey;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = adData.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void onBindView(@NonNull ViewGroup viewGroup, @NonNull View nativeAdLayout) {
        long startTime = System.currentTimeMillis();
        boolean methodExists = false;
        try {
            // Looks up a BaseNativeAdRender2 method, by a decoded name, that takes a ViewGroup and
            // a List; finding it means this method registers nothing.
            BaseNativeAdRender2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            methodExists = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!methodExists) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Fallback registration: the whole nativeAdLayout is the single click view and
            // viewGroup the container.
            List<View> clicks = new ArrayList<>();
            clicks.add(nativeAdLayout);
            prepareViews(viewGroup, clicks);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBodyText() {
        long startTime = System.currentTimeMillis();
        // Returns the SDK title, mirroring getTitle, which returns the description.
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK reports an interaction type of exactly 4.
        boolean available = adData.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }
}
