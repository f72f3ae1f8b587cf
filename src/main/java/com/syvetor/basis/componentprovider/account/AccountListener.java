package com.syvetor.basis.componentprovider.account;

/**
 * 账号模块生命周期回调
 */
public interface AccountListener {
    /**
     * There are no default methods, so each implementer must define all six callbacks.
     */
    void onResumeDone();

    void onStartDone();

    void onRetired();

    void onPause();

    void onCreateDone();

    void onReady();
}
