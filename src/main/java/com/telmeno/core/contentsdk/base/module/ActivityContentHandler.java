/*
 * Declares a content module that can also start content, and supplies a default implementation
 * whose start does nothing except pass a decoded message to ContentLog.showDebugToast.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentStarter;
import unnamed.Request2;

public interface ActivityContentHandler extends ContentModule, ContentStarter {

    final class DefaultActivityContentHandler extends ContentModule.BaseModule implements ActivityContentHandler {

        /**
         * None of activity, request or config is read, so null arguments are tolerated.
         */
        @Override
        public void start(Activity activity, Request2 request, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810013L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
