package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback4;

/**
 * 应用内购买：按商品拉起支付，支付成功或失败时回调结果
 */
public interface ISyhInnerBuyService {

    /** 1 微信支付，2 支付宝支付 */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    class PayParams {
        public String commodityId;
        /**
         * Carried separately from the payMode argument of pay.
         */
        public int payType;
    }

    /**
     * Exactly one of the two callbacks receives the result as JSON.
     */
    void pay(Activity activity, PayParams params, @PayMode int payMode,
             ResultCallback4<JSONObject> successCallback, ResultCallback4<JSONObject> failCallback);
}
