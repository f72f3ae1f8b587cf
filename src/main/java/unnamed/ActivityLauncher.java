/*
 * Callback contract for starting an activity from a given activity with a content request.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.network.ContentRequest;

public interface ActivityLauncher {
    void launch(Activity activity, ContentRequest request);
}
