package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** 按配置打开内容页 */
public interface ContentStarter {
    void start(Activity activity, Request2 request, ContentConfig config);
}
