package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * 带错误信息的广告回调
 */
public interface IAdListener2 extends IAdListener {

    /**
     * Overload of onAdShowFailed that carries a code and message.
     */
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo rewardInfo);

    void onStimulateFail(ErrorInfo errorInfo);
}
