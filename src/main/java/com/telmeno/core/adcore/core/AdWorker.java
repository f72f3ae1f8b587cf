package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.syvetor.basis.componentprovider.syh.PluginCallbacks;
import com.telmeno.core.adcore.ad.loader.AdDispatcher;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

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
    private Activity activity;
    private IAdListener2 adListener;
    private com.syvetor.basis.componentprovider.syh.AdLoader loader;

    public AdWorker(String adPosId, AdWorkerParams params) {
        this.adPosId = adPosId;
        this.params = params != null ? params : new AdWorkerParams();
        this.loadController = new AdLoadController(adPosId);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(request.getPosId(), params);
        this.activity = activity;
    }

    public void setAdListener(IAdListener2 listener) {
        adListener = listener;
    }

    /** 经宿主的广告模块加载本广告位，结果转给 adListener */
    public void load() {
        AdParam param = new AdParam();
        param.setContext(activity);
        param.setPositionId(adPosId);
        param.setBannerContainer(params.getBannerContainer());
        loader = ComponentManager.getInstance().getAdModule().createLoader(param);
        loader.setListener(new PluginCallbacks() {
            @Override
            public void onResumeDone() {
                adListener.onAdLoaded();
            }

            @Override
            public void onCreateDone() {
                adListener.onAdShowed();
            }

            @Override
            public void onStartDone() {
                adListener.onAdClosed();
            }

            @Override
            public void onMessage(String key) {
                adListener.onAdFailed(key);
            }
        });
        loader.load();
    }

    public void show(Activity activity) {
        if (loader != null) {
            loader.show(activity);
        }
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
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
