package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.ToastUtils2;

import unnamed.AppLogger;

/** 请求失败的统一处理：记下错误，服务端给了说明（StarbabaServerError）时提示给用户 */
public final class NetErrorHandler {
    private NetErrorHandler() {
    }

    public static void handle(Context context, VolleyError error) {
        AppLogger.logThrowable(NetErrorHandler.class.getSimpleName(), error);
        // Every error is logged, but only a StarbabaServerError with a non-empty message is shown
        // to the user.
        if (error instanceof StarbabaServerError && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils2.showToast(context, error.getMessage());
        }
    }
}
