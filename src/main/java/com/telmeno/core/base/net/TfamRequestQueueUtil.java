package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.net.RequestQueueHolder;

/** 服务端请求共用的 Volley 队列（即应用的全局队列） */
final class TfamRequestQueueUtil {

    /**
     * context is unused; every caller gets the single queue from RequestQueueHolder.
     */
    static RequestQueue getRequestQueue(Context context) {
        return RequestQueueHolder.get();
    }
}
