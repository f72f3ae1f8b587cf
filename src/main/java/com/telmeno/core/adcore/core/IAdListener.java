package com.telmeno.core.adcore.core;

/**
 * 广告展示过程的回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdClicked();

    /**
     * Failure without details; IAdListener2 adds an overload with ErrorInfo.
     */
    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onVideoFinish();
}
