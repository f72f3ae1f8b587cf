package com.syvetor.basis.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syvetor.basis.utils.AppContext;

/** 全局 Volley 请求队列 */
final class RequestQueueHolder {
    private static RequestQueue queue;

    static synchronized RequestQueue get() {
        if (queue == null) {
            queue = Volley.newRequestQueue(AppContext.getContext());
        }
        return queue;
    }
}
