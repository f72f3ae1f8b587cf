package com.syvetor.basis.utils;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.basis.net.RequestQueueHolder;

/**
 * 按路由地址打开页面；向地址发请求
 */
public class RequestHelper {

    public static void navigate(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
    }

    /** 向地址发 GET 请求，结果交给 listener（可为空） */
    public static void request(String url, Response.Listener<String> listener) {
        // The three-argument StringRequest uses GET. The error listener is null, so failures reach
        // no callback.
        RequestQueueHolder.get().add(new StringRequest(url, listener, null));
    }
}
