package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.loader.AdDispatcher;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个广告位的加载者：持有加载链、胜出的加载器与本广告位的统计控制
 */
public class AdWorker {
    private final String adPosId;
    private final AdWorkerParams params;
    private final AdLoadController loadController;
    private final Map<String, AdStatisticsInfo> statisticsInfos = new HashMap<>();
    private AdDispatcher dispatcher;
    private AdLoader winLoader;

    public AdWorker(String adPosId, AdWorkerParams params) {
        this.adPosId = adPosId;
        this.params = params != null ? params : new AdWorkerParams();
        this.loadController = new AdLoadController(adPosId);
    }

    public String getAdPosId() {
        return adPosId;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public AdDispatcher getDispatcher() {
        return dispatcher;
    }

    public AdLoader getWinLoader() {
        return winLoader;
    }

    public synchronized AdStatisticsInfo getStatisticsInfo(String workId) {
        AdStatisticsInfo info = statisticsInfos.get(workId);
        if (info == null) {
            info = new AdStatisticsInfo();
            statisticsInfos.put(workId, info);
        }
        return info;
    }
}
