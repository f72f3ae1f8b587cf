package com.syvetor.basis.componentprovider.account;

/**
 * 所有回调方法的空实现，子类只需覆盖需要的方法
 */
public abstract class AccountCallbackAdapter implements AccountListener {
    @Override
    public void onResumeDone() {

    }

    @Override
    public void onStartDone() {

    }

    @Override
    public void onRetired() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreateDone() {

    }

    @Override
    public void onReady() {

    }

}
