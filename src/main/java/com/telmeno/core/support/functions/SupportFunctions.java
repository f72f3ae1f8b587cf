package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvetor.syhsdk.R;

/**
 * 设置页各说明页面的入口：在浏览器中打开服务端（api_host）上的对应页面
 */
public class SupportFunctions {

    /**
     * Resource ids here come from com.syvetor.syhsdk.R, not this module's R.
     */
    public static void launchPrivacyPolicy(Activity activity) {
        openPage(activity, R.string.page_privacy_policy);
    }

    public static void launchUserAgreement(Activity activity) {
        openPage(activity, R.string.page_user_agreement);
    }

    public static void launchSdkList(Activity activity) {
        openPage(activity, R.string.page_sdk_list);
    }

    public static void launchPermissionList(Activity activity) {
        openPage(activity, R.string.page_permission_list);
    }

    public static void launchFeedback(Activity activity) {
        openPage(activity, R.string.page_feedback);
    }

    public static void launchUserDataList(Activity activity) {
        openPage(activity, R.string.page_user_data_list);
    }

    public static void launchRollback(Activity activity) {
        openPage(activity, R.string.page_rollback);
    }

    public static void launchLogoutAccount(Activity activity) {
        openPage(activity, R.string.page_logout_account);
    }

    private static void openPage(Activity activity, int pathRes) {
        // Host and path are joined as they are; no separator is added between them.
        String url = activity.getString(R.string.api_host) + activity.getString(pathRes);
        try {
            // Started from an Activity, so no NEW_TASK flag is needed. If nothing can handle the
            // URL the page just does not open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no browser to open the page
        }
    }
}
