package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.R;

/**
 * 功能页入口：在浏览器中打开服务端（api_host）上的页面
 */
public class FunctionLauncher {

    public static void launchInternalMessagePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.api_host) + context.getString(R.string.page_messages)));
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no browser to open the page
        }
    }
}
