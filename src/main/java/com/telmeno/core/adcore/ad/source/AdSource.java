package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory;
import unnamed.AdSourceConfigManager;

/**
 * 一个广告平台：初始化其 SDK 后，该平台的加载器才能加载
 */
public abstract class AdSource {
    protected boolean ready;
    /**
     * Personalized recommendation is on unless turned off.
     */
    protected boolean personalEnabled = true;

    /** 平台标识 */
    public abstract String getSourceType();

    /** 本平台的接入参数，取自广告源配置；配置里没有时为空的一份 */
    protected AdSourceIDConfig config() {
        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getConfigs().get(getSourceType());
        // A fresh empty config is made on each call when none exists, with all fields null.
        return config != null ? config : new AdSourceIDConfig();
    }

    public void init(Context context, String appKey) {
        // The base source is ready at once and ignores context and appKey. Sources with a real SDK
        // override this.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** 初始化结果是否异步回调（异步的平台不在启动时统一初始化） */
    public boolean isSupportAsynCallback() {
        return false;
    }

    /** 个性化推荐开关 */
    public void personalEnable(boolean enable) {
        personalEnabled = enable;
    }

    /** 按广告位配置的广告类型建立本平台的加载器；没有该类型时为 null */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // This source is passed along so the loader is tied to this platform.
        return AdLoaderFactory.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
