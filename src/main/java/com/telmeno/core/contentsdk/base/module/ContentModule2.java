/*
 * Joins the module and launcher contracts and supplies a placeholder implementation whose launch
 * only shows a debug toast.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentLauncher;
import unnamed.ContentListener;

public interface ContentModule2 extends ContentModule, ContentLauncher {

    /**
     * Default dummy module
     */
    final class DefaultContentModule extends ContentModule.BaseModule implements ContentModule2 {

        public DefaultContentModule() {
        }

        @Override
        public void launch(Activity activity, ContentListener listener, ContentConfig config) {
            long currentTimeMillis = System.currentTimeMillis();
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698044810013L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

    }
}
