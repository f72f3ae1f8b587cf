/*
 * Adapts a Baidu NativeResponse to the BaseNativeAdRender2 contract so the ad core can read its
 * text, images and icon and show it. Most getters read straight from the wrapped adData, while
 * getImageUrls and getAdView build their results once and cache them. prepareViews registers views
 * with Baidu so that its click and exposure callbacks become dispatchClick and dispatchShown.
 * onBindView sends the express view through prepareViews only when a reflective lookup on
 * BaseNativeAdRender2 fails, so renaming or re-typing that base method changes whether this path
 * runs.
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
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper2 extends BaseNativeAdRender2<NativeResponse> {
    /**
     * Created on the first getAdView call and reused afterwards, so the ad is rendered into a
     * single view.
     */
    private XNativeView nativeView;
    /**
     * Used only to construct the XNativeView in getAdView; getButtonText reads its strings through
     * AdConfigManager's context instead.
     */
    private Context context;
    public NativeAdWrapper2(Context context, NativeResponse responseNativeAdData, IAdListener listener) {
        super(responseNativeAdData, listener);
        this.context = context;
    }

    /**
     * The title handed to the ad core is the response's description text; getBodyText below
     * returns the response's title in exchange.
     */
    @Override
    public String getTitle() {
        long $st = System.currentTimeMillis(); 
        try {
            return adData.getDesc();
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public String getAdChoicesUrl() {
        long $st = System.currentTimeMillis(); 
        try {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long $st = System.currentTimeMillis(); 
        try {
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the Baidu logo drawable bundled with this module, the same for every ad.
     */
    @Override
    public int getIconRes() {
        long $st = System.currentTimeMillis(); 
        try {
            return R.mipmap.sceneadsdk_module_baidu_ad_logo;
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Hooks the given views up to Baidu's click and exposure reporting, and does nothing when
     * adData is null or the list is null or empty.
     */
    @Override
    protected void prepareViews(@NonNull ViewGroup container, @NonNull List<View> list) {
        long $st = System.currentTimeMillis(); 
        try {
            if (adData != null && list != null && list.size() > 0) {
                // 未传入容器时，使用第一个视图或其父视图
                ViewGroup container1 = container != null? container : (ViewGroup) (list.get(0) instanceof ViewGroup? list.get(0) : list.get(0).getParent());
                // Kept for the exposure callback, which reports the impression against this same
                // resolved container.
                View maybeAnchorView = container1;
                // The same list is passed as both view-list arguments, and the listener below
                // forwards Baidu's events to the base class.
                adData.registerViewForInteraction(container1, list, list, new NativeResponse.AdInteractionListener() {
                    // A Baidu click is logged and then forwarded through dispatchClick.
                    @Override
                    public void onAdClick() {
                        long $st = System.currentTimeMillis(); 
                        try {
                            AppLogger.debug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            dispatchClick();
                        } finally {
                            long $cost = System.currentTimeMillis() - $st; 
                            if ($cost > 1698044803454L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long $st = System.currentTimeMillis(); 
                        try {
                        } finally {
                            long $cost = System.currentTimeMillis() - $st; 
                            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // On exposure the impression is first recorded with Baidu against the
                    // container, and only then reported upward with dispatchShown.
                    @Override
                    public void onADExposed() {
                        long $st = System.currentTimeMillis(); 
                        try {
                            AppLogger.debug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            adData.recordImpression(maybeAnchorView);
                            dispatchShown();
                        } finally {
                            long $cost = System.currentTimeMillis() - $st; 
                            if ($cost > 1698044803454L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposureFailed(int i) {
                        long $st = System.currentTimeMillis(); 
                        try {
                        } finally {
                            long $cost = System.currentTimeMillis() - $st; 
                            if ($cost > 1698044803454L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long $st = System.currentTimeMillis(); 
                        try {
                        } finally {
                            long $cost = System.currentTimeMillis() - $st; 
                            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
            }
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the URL of the Baidu logo image, not a text taken from the ad.
     */
    @Override
    public String getDescriptionText() {
        long $st = System.currentTimeMillis(); 
        try {
            return adData.getBaiduLogoUrl();
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Builds the list once into the inherited tags field and returns that same list on every later
     * call. A single image URL wins: if getImageUrl is non-empty only it is added, otherwise all
     * multi-picture URLs are added. If neither exists the result is an empty list, which is also
     * cached.
     */
    @Override
    public List<String> getImageUrls() {
        long $st = System.currentTimeMillis(); 
        try {
            if (tags == null) {
                tags = new ArrayList<>();
                if (!TextUtils.isEmpty(adData.getImageUrl())) {
                    tags.add(adData.getImageUrl());
                } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                    tags.addAll(adData.getMultiPicUrls());
                }
            }
            return tags;
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public String getIconUrl() {
        long $st = System.currentTimeMillis(); 
        try {
            return adData.getIconUrl();
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Chooses the download label when isAvailable is true and the detail label otherwise, both
     * read from this module's string resources.
     */
    @Override
    public String getButtonText() {
        long $st = System.currentTimeMillis(); 
        try {
            return AdConfigManager.getContext().getResources().getString( isAvailable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail );
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The advertiser shown is the brand name the response carries.
     */
    @Override
    public String getAdvertiser() {
        long $st = System.currentTimeMillis(); 
        try {
            return adData.getBrandName();
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }



    /**
     * Creates and renders the XNativeView only on the first call; later calls return that same
     * view without touching adData again.
     */
    @Override
    public View getAdView() {
        long $st = System.currentTimeMillis(); 
        try {
            if (nativeView == null) { // 避免重复初始化
                nativeView = new XNativeView(context);
                // Configures a 1 dp grey progress bar over a black background.
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(adData); // 设置目标NativeResponse
                nativeView.render();// 渲染
            }
            return nativeView;
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Registers the express view itself only when the reflective lookup below fails; when the base
     * class declares the method, nothing is done here.
     */
    @Override
    protected void onBindView(@NonNull ViewGroup mainView, @NonNull View expressView) {
        long $st = System.currentTimeMillis(); 
        try {
            // 通过反射检查基类是否声明了该方法，未声明时自行注册视图
            boolean hasMethod = true;
            try {
                // getDeclaredMethod looks only at methods declared directly on BaseNativeAdRender2
                // with a ViewGroup and a List parameter, not at inherited ones. It throws
                // NoSuchMethodException when there is none.
                BaseNativeAdRender2.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            } catch (NoSuchMethodException e) {
                hasMethod = false;
                e.printStackTrace();
            }
            // The express view becomes the only entry of the list, and mainView serves as the
            // container handed to prepareViews.
            if (!hasMethod) {
                AppLogger.debug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                List<View> customViews = new ArrayList<>();
                customViews.add(expressView);
                prepareViews(mainView, customViews);
            }
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the response's title, which serves as the body text here.
     */
    @Override
    public String getBodyText() {
        long $st = System.currentTimeMillis(); 
        try {
            return adData.getTitle();
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * getButtonText picks its label from this check on the response's action type.
     */
    @Override
    public boolean isAvailable() {
        long $st = System.currentTimeMillis(); 
        try {
            return adData.getAdActionType() == 2;
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803455L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
