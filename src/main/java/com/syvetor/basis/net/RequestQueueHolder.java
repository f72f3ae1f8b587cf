package com.syvetor.basis.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/** 全局 Volley 请求队列 */
public final class RequestQueueHolder {
    private static RequestQueue queue;

    public static synchronized RequestQueue get() {
        if (queue == null) {
            // Created lazily on first use and started once; NoCache means responses are never
            // served from a cache.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
