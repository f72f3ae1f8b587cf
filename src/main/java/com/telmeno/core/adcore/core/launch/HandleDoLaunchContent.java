/*
 * Forwards a context and URL to one shared ContentOpenHandler held in a static field, and returns
 * that handler's boolean result unchanged after a millisecond timing check.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ContentOpenHandler;
import unnamed.UrlHandler;

class HandleDoLaunchContent {
    private static UrlHandler handler = new ContentOpenHandler();

    public static boolean launch(Context context, String url){
        long allocid = System.currentTimeMillis();
        boolean response = handler.launch(context, url);
        long cost = (System.currentTimeMillis()-allocid);
        if(cost > 1698044804153L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
