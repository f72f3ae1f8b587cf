/*
 * Maps JSON fields onto image and action URLs and can warm Glide's cache for the three image URLs.
 * preload2 posts preloadImages to the main thread, which requests each image at immediate priority
 * and caches the downloaded data on disk.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.basis.utils.AppContext;

public class ImagePreloadConfig {

    @JSONField(name = "img")
    public String imageUrl;
    @JSONField(name = "subImg")
    public String subImageUrl;
    @JSONField(name = "movieImg")
    public String movieImageUrl;
    @JSONField(name = "action")
    public String actionUrl;
    /**
     * Bound to the JSON key exactly as spelled, so the key must stay as written to match incoming
     * data.
     */
    @JSONField(name = "erlouImgDispalyCondition")
    public int imgDisplayCondition;

    public static class ImagePreloadItem extends BaseCode {
    }

    private void preloadImages() {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(AppContext.getContext()).load(imageUrl).apply(requestOptions).preload();
        Glide.with(AppContext.getContext()).load(subImageUrl).apply(requestOptions).preload();
        Glide.with(AppContext.getContext()).load(movieImageUrl).apply(requestOptions).preload();
    }

    public void preload2() {
        // Glide's with(...) is called from the main thread because preloadImages is posted there
        // rather than run on the caller's thread.
        ThreadUtils2.postToMain(ImagePreloadConfig.this::preloadImages);
    }
}
