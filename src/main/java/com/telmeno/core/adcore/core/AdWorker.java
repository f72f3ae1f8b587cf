package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.syvetor.basis.componentprovider.syh.PluginCallbacks;
import com.telmeno.core.adcore.ad.data.AdInfo2;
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
    private Context context;
    private IAdListener2 adListener;
    private com.syvetor.basis.componentprovider.syh.AdLoader loader;

    public AdWorker(String adPosId, AdWorkerParams params) {
        this.adPosId = adPosId;
        this.params = params != null ? params : new AdWorkerParams();
        this.loadController = new AdLoadController(adPosId);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(request.getPosId(), params);
        this.context = activity;
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this(request.getPosId(), params);
        this.context = context;
        this.adListener = listener;
    }

    public void setAdListener(IAdListener2 listener) {
        adListener = listener;
    }

    /** 经宿主的广告模块加载本广告位，结果转给 adListener */
    public void load() {
        destroy();
        AdParam param = new AdParam();
        param.setContext(context);
        param.setPositionId(adPosId);
        param.setBannerContainer(params.getBannerContainer());
        loader = ComponentManager.getInstance().getAdModule().createLoader(param);
        loader.setListener(new PluginCallbacks() {
            @Override
            public void onResumeDone() {
                winLoader = loader.getWinner();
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
            public void onDestroyDone() {
                adListener.onStimulateSuccess();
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

    public void resume() {
        if (loader != null) {
            loader.resume();
        }
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }

    /** 胜出代码位的广告信息，未加载成功时为 null */
    public AdInfo2 getAdData() {
        if (winLoader == null) {
            return null;
        }
        AdInfo2 data = new AdInfo2();
        data.setAdUnitId(winLoader.getPositionId());
        data.setEcpm(winLoader.getEcpm());
        data.setSourceName(winLoader.getSource().getSourceType());
        return data;
    }

    /** 为本广告位记一次请求（打点，不真的加载） */
    public void trackMGet() {
        loadController.recordRequest(this, adPosId, null);
    }

    /** 为本广告位记一次拉取结果（胜出代码位与其 ecpm） */
    public void trackMPrepare() {
        loadController.handleLoaded(winLoader, params);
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
