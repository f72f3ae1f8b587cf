/*
 * Single-method contract for starting content from an Activity with a listener and config.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentLauncher {


    /**
     * 入口统一的启动方法
     */
    void launch(Activity activity, ContentListener listener, ContentConfig config);
}
