/*
 * Declares what an ad backend must supply: preloading and showing ads for a scene id, setup from
 * an init-info object, loading an image into an ImageView with a placeholder, and factories that
 * build reward, overlay and feed ad objects for an Activity. Each factory may return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public interface AdProvider {

    /**
     * 加载广告素材
     */
    @Nullable
    void preloadAd(Context context, String adSceneId);

    /**
     * 初始化广告
     */
    void initAd(Context context, com.bytedance.ug.sdk.luckycat.api.model.lIII1111i initInfo);

    /**
     * 加载图片
     */
    void loadImage(String url, ImageView imageView, Drawable holderDrawable);

    /**
     * 显示广告
     */
    @Nullable
    void openAd(Context context, com.bytedance.ug.sdk.luckycat.api.model.ll1l11l request, String adSceneId);

    /**
     * 创建激励广告
     */
    @Nullable
    VideoAd createRewardAd(Activity activity);

    /**
     * 创建浮层广告
     */
    @Nullable
    PopupView createSplashAd(Activity activity);

    /**
     * 创建信息流广告
     */
    @Nullable
    ProfitRemindDialog createDrawAd(Activity activity);

}
