package com.syvetor.basis.pay.wxpay;

/**
 * 等待微信支付结果的回调，支付发起时设置，结果回来后取走
 */
public final class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();
    /**
     * Holds one pending callback at a time: a new one replaces the old, and setCallback(null)
     * clears it.
     */
    private WxPayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
