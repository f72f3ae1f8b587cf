package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果：结果码（0 成功，1 取消，2 失败，3 其他）与提示
 */
public interface WxPayCallback {
    /**
     * first is the result code listed above; second is the message to show.
     */
    void onPayResult(Pair<Integer, String> result);
}
