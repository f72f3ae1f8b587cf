/*
 * Single-method contract for loading info, given an Android Context, a ContentInfo2 and a
 * ContentConfig; implementations decide what the load does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface InfoLoader {
    void loadInfo(Context context, ContentInfo2 contentInfo, ContentConfig contentConfig);
}
