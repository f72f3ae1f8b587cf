package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 全局 Application 持有者，由 Application.onCreate 设置
 */
public class AppContext {
    /**
     * Null until init runs, so every getter returns null before then.
     */
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    /** 系统分享：标题与内容 */
    public static void handleShare(String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, content);
        // NEW_TASK because the start comes from the Application, not an Activity; init must have
        // run first.
        application.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 是否已登录：有保存的用户 id */
    public static boolean isLoggedIn(Context context) {
        // The context argument is not read; the user id comes from the component manager.
        return !TextUtils.isEmpty(ComponentManager.getInstance().getUser().getUserId());
    }

    /** 打开下载完成的安装包 */
    public static void installApk(String uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
