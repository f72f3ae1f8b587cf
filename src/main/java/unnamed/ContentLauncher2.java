/*
 * Contract for launching content from an Activity, given a Request2 and a ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentLauncher2 {
    void launchContent(Activity activity, Request2 request2, ContentConfig info);
}
