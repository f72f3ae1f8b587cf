// Stand-in for the purchase service and WeChat pay (the pay backend and the WeChat app are not here): every payment
// answers unpaid; only a test's own call to setPaidAnswer makes the next payments answer paid.
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.ResultCallback4;

public class SyhInnerBuyService implements ISyhInnerBuyService {
    private static JSONObject paidAnswer;

    public static void setPaidAnswer(JSONObject answer) {
        paidAnswer = answer;
    }

    @Override
    public void pay(Activity activity, PayParams params, int payMode,
                    ResultCallback4<JSONObject> successCallback, ResultCallback4<JSONObject> failCallback) {
        if (paidAnswer != null) {
            successCallback.onResult(paidAnswer);
        } else {
            failCallback.onResult(null);
        }
    }
}
