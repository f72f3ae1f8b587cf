package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * 一个广告位一次加载流程的统计数据
 */
@Data
public class AdStatisticsBean {
    private long adClickTime;
    private int adIndexPos;
    private int adLoadStatus;
    private String adPlacement;
    private String adPlatform;
    private String adPoolId;
    private String adPosId;
    private String adScene;
    private long adShowTime;
    private String adSource;
    private long adTimeout;
    private int adType;
    private String bidAdPosId;
    private int cacheCount;
    private long cacheTime;
    private int chainPriority;
    private long currentLoadTime;
    private long duration;
    private long elapsedTime;
    private String errorMessage;
    private String eventSource;
    private int expiredState;
    private String extraInfo;
    private int failType;
    /**
     * Boxed, so null means not yet recorded, unlike the primitive times, which start at 0.
     */
    private Long firstLoadTime;
    private Long firstRequestTime;
    private boolean hasWinLoader;
    private long loadTime;
    private int loaderPriority;
    private String name;
    private String parentActivity;
    private String posId;
    private long prepareTime;
    private String primaryInfo;
    private int priorityS;
    private int provider;
    private String reqId;
    private String reqJson;
    private String requestId;
    private long requestStartTime;
    private long requestTime;
    private int resultCode;
    private String secondaryInfo;
    private int status;
    private boolean success;
    private int triggerType;
    private String workId;
    private int workerStatus;
    private double adEcpm;
    private double adEcpmReveal;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String crowdId;
    private int errorCode;
    private String stgId;
    private String stgName;
    private String vAdPosId;
    private String vadPosName;
}
