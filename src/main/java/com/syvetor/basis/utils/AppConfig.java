package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.deviceActivate.PrivacyManager;

import unnamed.AdConfig;
import unnamed.ChannelStore;
import unnamed.DailyCountRecord;
import unnamed.DailyStateStore;

/**
 * 应用设置：开屏和回前台广告开关、构建渠道等宿主设置，保存在本地，启动时读入；协议同意取隐私管理的记录
 */
public class AppConfig {
    private static final String NAME = "app_config";
    private static final AppConfig INSTANCE = new AppConfig();

    private boolean splashEnabled;
    private boolean relaunchDisabled;
    /**
     * -1 means unset and is returned as is.
     */
    private int adIntervalSeconds = -1;
    private int buildChannel;
    private boolean newsEnabled = true;
    private String amount = "0";
    private boolean adEnabled = true;
    private String configText = "";
    private boolean imeiPermissionEnabled;
    private boolean notificationEnabled = true;
    private boolean enabled;
    private boolean vip;
    private String adConfig = "{}";
    private boolean ready;

    /**
     * Loads on first getInstance; if the Application is not set yet, defaults stay and isReady
     * remains false until loadSettings runs again.
     */
    private AppConfig() {
        loadSettings();
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** 本次启动的序号：累计启动次数 */
    public static long getSessionId() {
        DailyCountRecord record = DailyStateStore.INSTANCE.getGiftRecord();
        // 0 when there is no record yet.
        return record != null ? record.totalAppStartCount : 0;
    }

    /** 读入已保存的设置 */
    public void loadSettings() {
        Context context = AppContext.getContext();
        // Without a context nothing is read and ready stays false.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        splashEnabled = prefs.getBoolean("splash_enabled", false);
        relaunchDisabled = prefs.getBoolean("relaunch_disabled", false);
        adIntervalSeconds = prefs.getInt("ad_interval_seconds", -1);
        buildChannel = prefs.getInt("build_channel", 0);
        newsEnabled = prefs.getBoolean("news_enabled", true);
        amount = prefs.getString("amount", "0");
        adEnabled = prefs.getBoolean("ad_enabled", true);
        configText = prefs.getString("config_text", "");
        imeiPermissionEnabled = prefs.getBoolean("imei_permission_enabled", false);
        notificationEnabled = prefs.getBoolean("notification_enabled", true);
        enabled = prefs.getBoolean("enabled", false);
        vip = prefs.getBoolean("vip", false);
        adConfig = prefs.getString("ad_config", "{}");
        // Set last, so isReady turns true only after every field has been read.
        ready = true;
    }

    /** 用户已同意协议（隐私协议弹窗同意，或非自然量直接通过） */
    public boolean isUserAgreed() {
        // Read live from the privacy manager, not from these preferences.
        return PrivacyManager.getInstance().isPrejudgeDone();
    }

    public boolean isPrivacyAgreed() {
        return isUserAgreed();
    }

    /** 已同意协议时启动即初始化各统计 SDK，否则等到进入首页 */
    public boolean needsInit() {
        return isUserAgreed();
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public boolean isRelaunchDisabled() {
        return relaunchDisabled;
    }

    /** 回前台展示开屏的最短后台时长（秒），未设置时为 -1 */
    public int getAdIntervalSeconds() {
        return adIntervalSeconds;
    }

    public int getBuildChannel() {
        return buildChannel;
    }

    /** 应用渠道 */
    public String getChannel() {
        return ChannelStore.getChannel(AppContext.getContext());
    }

    /** 资讯内容是否打开（默认打开） */
    public boolean isNewsEnabled() {
        return newsEnabled;
    }

    public void setNewsEnabled(boolean enabled) {
        newsEnabled = enabled;
        Context context = AppContext.getContext();
        if (context != null) {
            // commit writes synchronously, so the value is stored when this returns; the in-memory
            // value changes even without a context.
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("news_enabled", enabled).commit();
        }
    }

    /** 充值金额，未设置时为 0 */
    public String getAmount() {
        return amount;
    }

    /** 广告开关，默认开启 */
    public boolean isAdEnabled() {
        return adEnabled;
    }

    /** 通知文案里替换占位的配置文字，未设置时为空 */
    public String getConfigText() {
        return configText;
    }

    /** 常驻通知栏开关，默认打开 */
    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    /** 低于 Android 10 时是否还申请读取手机状态权限 */
    public boolean isImeiPermissionEnabled() {
        return imeiPermissionEnabled;
    }

    /** 已读入保存的设置 */
    public boolean isReady() {
        return ready;
    }

    /** 服务端下发的总开关，未设置时关闭 */
    public boolean isEnabled() {
        return enabled;
    }

    /** 会员（短剧）模式，否则为审核模式 */
    public boolean isVip() {
        return vip;
    }

    /** 宿主的首页配置（JSON，如审核模式的页面地址 pageUrlArraignmentHead），未设置时各项为默认值 */
    public AdConfig getAdConfig() {
        // Parses the stored JSON on every call, so each caller gets a new object; the default "{}"
        // yields one with default values.
        return JSON.parseObject(adConfig, AdConfig.class);
    }

    public boolean isLoggedIn() {
        return AppContext.isLoggedIn(AppContext.getContext());
    }
}
