package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝授权结果回调
 */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean authBean);

    void onError(String message);

    /**
     * Cancel is separate from onError, so a user backing out is not reported as an error.
     */
    void onCancel();
}
