package com.telmeno.core.adcore.ad.loader.config;

import com.syvetor.basis.utils.AppConfig;

/**
 * 广告全局配置：统计开关、ecpm 上报开关、各广告平台的接入参数（sourceKeys，按平台序号存放）
 */
public class AdConfig {
    /**
     * Created eagerly. Every caller shares this one instance.
     */
    private static final AdConfig INSTANCE = new AdConfig();
    /**
     * Static, unlike the instance fields, so it is read without the instance.
     */
    private static boolean ecpmEnabled;
    /**
     * Boxed, so it is null until set, which is distinct from 0.
     */
    private static Double ecpmValue;

    /**
     * Slots are null until filled. The getters read slots 1 through 37, one per platform number.
     */
    private final String[] sourceKeys = new String[38];
    /**
     * Statistics are on by default. The boolean flags below default to false.
     */
    private boolean statisticsEnabled = true;
    private boolean writeLogEnabled;
    private boolean adRequested;
    private String adConfigId;
    private String activityUploadUrl;
    private String[] blockedNatures;
    /**
     * Defaults to 0, so the prejudge is on unless configured otherwise.
     */
    private int prejudgeSwitch;
    private LogoutCallback logoutCallback;
    private String baiduAppSid;
    /** 服务端竞价用 JSON 请求（否则 protobuf）；CSJ 竞价走其 ADX 自有协议 */
    private boolean jsonBiddingEnabled;
    private boolean customBidding;
    /** 穿山甲请求带主代码位；竞价胜出后不把价格写入素材 */
    private boolean primeRitEnabled;
    private boolean priceReplaceDisabled;
    private String uuid;
    /** 竞价方式：1 为服务端竞价 */
    private int biddingType;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isJsonBiddingEnabled() {
        return jsonBiddingEnabled;
    }

    public boolean isCustomBidding() {
        return customBidding;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public boolean isPriceReplaceDisabled() {
        return priceReplaceDisabled;
    }

    public String getUuid() {
        return uuid;
    }

    public static boolean isEcpmEnabled() {
        return ecpmEnabled;
    }

    public static Double getEcpmValue() {
        return ecpmValue;
    }

    /** 应用的广告开关 */
    public boolean isAdEnabled() {
        // Reads the app setting on every call rather than keeping a copy.
        return AppConfig.getInstance().isAdEnabled();
    }

    public boolean isStatisticsEnabled() {
        return statisticsEnabled;
    }

    /** 是否把定时任务等日志写入文件 */
    public boolean isWriteLogEnabled() {
        return writeLogEnabled;
    }

    public void setAdRequested(boolean adRequested) {
        this.adRequested = adRequested;
    }

    /** 日活上报地址，未配置时不上报 */
    public String getActivityUploadUrl() {
        return activityUploadUrl;
    }

    /** 不做自然量预判的渠道 */
    public String[] getBlockedNatures() {
        // Null until configured, so callers must handle null.
        return blockedNatures;
    }

    /** 自然量预判开关：0 开启 */
    public int getPrejudgeSwitch() {
        return prejudgeSwitch;
    }

    public LogoutCallback getLogoutCallback() {
        return logoutCallback;
    }

    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    /** 撤回隐私授权时通知宿主 */
    public interface LogoutCallback {
        void onLogout();
    }

    public String getAdConfigId() {
        return adConfigId;
    }

    public String getSourceKey01() {
        return sourceKeys[1];
    }

    public String getSourceKey02() {
        return sourceKeys[2];
    }

    public String getSourceKey03() {
        return sourceKeys[3];
    }

    public String getSourceKey04() {
        return sourceKeys[4];
    }

    public String getSourceKey05() {
        return sourceKeys[5];
    }

    public String getSourceKey06() {
        return sourceKeys[6];
    }

    public String getSourceKey07() {
        return sourceKeys[7];
    }

    public String getSourceKey08() {
        return sourceKeys[8];
    }

    public String getSourceKey09() {
        return sourceKeys[9];
    }

    public String getSourceKey10() {
        return sourceKeys[10];
    }

    public String getSourceKey11() {
        return sourceKeys[11];
    }

    public String getSourceKey12() {
        return sourceKeys[12];
    }

    public String getSourceKey13() {
        return sourceKeys[13];
    }

    public String getSourceKey14() {
        return sourceKeys[14];
    }

    public String getSourceKey15() {
        return sourceKeys[15];
    }

    public String getSourceKey16() {
        return sourceKeys[16];
    }

    public String getSourceKey17() {
        return sourceKeys[17];
    }

    public String getSourceKey18() {
        return sourceKeys[18];
    }

    public String getSourceKey19() {
        return sourceKeys[19];
    }

    public String getSourceKey20() {
        return sourceKeys[20];
    }

    public String getSourceKey21() {
        return sourceKeys[21];
    }

    public String getSourceKey22() {
        return sourceKeys[22];
    }

    public String getSourceKey23() {
        return sourceKeys[23];
    }

    public String getSourceKey24() {
        return sourceKeys[24];
    }

    public String getSourceKey25() {
        return sourceKeys[25];
    }

    public String getSourceKey26() {
        return sourceKeys[26];
    }

    public String getSourceKey27() {
        return sourceKeys[27];
    }

    public String getSourceKey28() {
        return sourceKeys[28];
    }

    public String getSourceKey29() {
        return sourceKeys[29];
    }

    public String getSourceKey30() {
        return sourceKeys[30];
    }

    public String getSourceKey31() {
        return sourceKeys[31];
    }

    public String getSourceKey32() {
        return sourceKeys[32];
    }

    public String getSourceKey33() {
        return sourceKeys[33];
    }

    public String getSourceKey34() {
        return sourceKeys[34];
    }

    public String getSourceKey35() {
        return sourceKeys[35];
    }

    public String getSourceKey36() {
        return sourceKeys[36];
    }

    public String getSourceKey37() {
        return sourceKeys[37];
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }
}
