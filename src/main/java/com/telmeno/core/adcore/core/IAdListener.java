package com.telmeno.core.adcore.core;

/**
 * 广告展示过程的回调
 */
public interface IAdListener {

    void onAdShowed();

    void onAdClicked();

    void onAdShowFailed();

    void onAdClosed();
}
