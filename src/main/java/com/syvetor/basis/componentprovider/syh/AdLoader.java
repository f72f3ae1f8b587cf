package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.settings.bean.AdInfo;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.syvetor.basis.componentprovider.settings.bean.ValidCache;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * 一个广告位的加载器：按广告位配置的代码位顺序建起平台加载链，把平台回调转给 PluginCallbacks
 */
public class AdLoader {
    private final AdParam param;
    private final PositionConfigBean position;
    private com.telmeno.core.adcore.ad.loader.AdLoader head;
    private com.telmeno.core.adcore.ad.loader.AdLoader winner;
    private boolean ready;
    private ValidCache cache;
    private ExtraRewardInfo extraReward;

    AdLoader(AdParam param, PositionConfigBean position) {
        this.param = param;
        this.position = position;
    }

    public AdParam getParam() {
        return param;
    }

    public void setListener(PluginCallbacks listener) {
        param.setListener(listener);
    }

    public void load() {
        destroy();
        extraReward = null;
        AdWorkerParams workerParams = new AdWorkerParams();
        workerParams.setBannerContainer(param.getBannerContainer());
        com.telmeno.core.adcore.ad.loader.AdLoader last = null;
        if (position != null && position.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : position.getAdConfig()) {
                AdSource source = AdSourceManager.requireInstance().getSource(item.getAdPlatform());
                if (source == null) {
                    source = AdSourceManager.requireInstance().resolveSource(item.getAdPlatform());
                }
                Bridge bridge = new Bridge();
                com.telmeno.core.adcore.ad.loader.AdLoader loader = source.createLoader(param.getContext(),
                        item, bridge, workerParams, param.getPositionId());
                if (loader == null) {
                    continue;
                }
                bridge.loader = loader;
                if (last == null) {
                    head = loader;
                } else {
                    last.setNextLoader(loader);
                }
                last = loader;
            }
        }
        if (head == null) {
            listener().onMessage(param.getPositionId());
            return;
        }
        head.load();
    }

    public void request() {
        load();
    }

    /** 预先初始化各广告平台 */
    public void prepare() {
        AdSourceManager.requireInstance().initSources();
    }

    public com.telmeno.core.adcore.ad.loader.AdLoader getWinner() {
        return winner;
    }

    public boolean isReady() {
        return ready;
    }

    public AdInfo getInfo() {
        if (winner == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.setKey(param.getPositionId());
        info.setEcpm(winner.getEcpm());
        info.setRewardInfo(extraReward);
        return info;
    }

    public void show(Activity activity) {
        if (winner != null) {
            winner.show(activity);
        }
    }

    public void show() {
        show(ActivityUtils.getTopActivity());
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        for (com.telmeno.core.adcore.ad.loader.AdLoader l = head; l != null; l = l.getNextLoader()) {
            l.destroy();
        }
        head = null;
        winner = null;
        ready = false;
        dropCache();
    }

    private void dropCache() {
        if (cache != null) {
            ComponentManager.getInstance().getCacheComponent().remove(param.getPositionId(), cache);
            cache = null;
        }
    }

    private PluginCallbacks listener() {
        return param.getListener() != null ? param.getListener() : new PluginCallbacks();
    }

    /** 一个代码位的平台回调 */
    private class Bridge implements IAdListener2 {
        com.telmeno.core.adcore.ad.loader.AdLoader loader;

        @Override
        public void onAdLoaded() {
            winner = loader;
            ready = true;
            dropCache();
            cache = ComponentManager.getInstance().getCacheComponent().put(param.getPositionId(), loader.getEcpm());
            listener().onResumeDone();
        }

        @Override
        public void onAdFailed(String msg) {
            listener().onMessage(msg);
        }

        @Override
        public void onAdShowed() {
            dropCache();
            listener().onCreateDone();
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdShowFailed() {
            listener().onMessage(param.getPositionId());
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            ready = false;
            listener().onStartDone();
            if (param.isAutoRequest()) {
                load();
            }
        }

        @Override
        public void onStimulateSuccess() {
            listener().onDestroyDone();
        }

        @Override
        public void onRewardFinish() {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoFinish() {
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
            extraReward = rewardInfo;
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
        }
    }
}
