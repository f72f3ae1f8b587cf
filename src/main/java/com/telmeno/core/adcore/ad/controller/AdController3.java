package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 激励/全屏视频的提示语：展示时记下本次广告的提示，视频播完时提示用户
 */
public class AdController3 {
    private static AdController3 instance;
    private final Context context;
    private String videoTips;

    private AdController3(Context context) {
        // Keeps the application context, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdController3 getInstance(Context context) {
        if (instance == null) {
            instance = new AdController3(context);
        }
        return instance;
    }

    public void setVideoTips(String tips) {
        videoTips = tips;
    }

    public void onVideoComplete() {
        if (!TextUtils.isEmpty(videoTips)) {
            Toast.makeText(context, videoTips, Toast.LENGTH_SHORT).show();
        }
        // Cleared after each completion, so a tip is shown at most once per setVideoTips.
        videoTips = null;
    }
}
