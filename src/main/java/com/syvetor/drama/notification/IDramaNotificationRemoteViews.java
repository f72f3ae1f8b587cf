/*
 * Base for the notification's custom layout: subclasses fill title, subTitle and targetUrl and
 * load content, which the click receiver reads.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback4;

/**
 * 通知栏内容视图基类
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    /****标题文案****/
    protected String title;
    /****副标题文案****/
    protected String subTitle;
    /**
     * Sent with the click report when the notification is tapped.
     */
    protected String targetUrl;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }


    /**
     * 加载内容
     */
    public abstract void loadContent(ResultCallback4<Boolean> callback);

}
