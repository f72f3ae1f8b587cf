package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** 图片请求入口（Glide） */
public class GlideLoader {
    /**
     * Requests follow the lifecycle of the given context; an application context keeps them for
     * the whole app.
     */
    public static RequestManager requestManager(Context context) {
        return Glide.with(context);
    }
}
