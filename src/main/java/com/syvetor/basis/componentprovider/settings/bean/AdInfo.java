package com.syvetor.basis.componentprovider.settings.bean;

import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import lombok.Data;

/**
 * 已加载广告的信息：key 为出价胜出的代码位
 */
@Data
public class AdInfo {
    /**
     * Set to the position id of the loader that won.
     */
    private String key;
    /**
     * eCPM reported by the winning platform loader.
     */
    private double ecpm;
    /** 平台下发的额外奖励，没有时为 null */
    private ExtraRewardInfo rewardInfo;

    // Kotlin 调用方看不到 lombok 生成的存取方法
    public String getKey() {
        return key;
    }

    public double getEcpm() {
        return ecpm;
    }

    public ExtraRewardInfo getRewardInfo() {
        return rewardInfo;
    }
}
