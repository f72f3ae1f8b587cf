/*
 * A process-wide singleton that starts network loads through DataLoader and reports their progress
 * over the default EventBus. fetchData posts AdTypeConstants code 10 before the request, code 12
 * on success, and on failure passes the error to a shared net error handler before posting code
 * 11. fetchJson posts ResultState 0 first, then a success state carrying the JSON response or a
 * failure state. Every step is wrapped in timing code that prints the elapsed milliseconds when
 * they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NetworkEventManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NetworkEventManager instance;
    private final DataLoader loader;
    private Context appContext;
    private static final int TIMEOUT_MS = 600000;
    private long lastCallTime;
    private int requestCount;
    private int errorCount;

    private NetworkEventManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the Context passed
        // by the first caller.
        appContext = context.getApplicationContext();
        loader = new DataLoader(appContext);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their context argument.
     */
    public static NetworkEventManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (NetworkEventManager.class) {
                    if (instance == null) {
                        instance = new NetworkEventManager(context);
                    }
                }
            }
            return instance;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1698044803581L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void fetchData(long currentTimeMillis, int channelId, int direction) {
        long startTime = System.currentTimeMillis();
        // Posted before the request is queued, so subscribers see the start event before either
        // outcome event.
        EventBus.getDefault().post(new AdTypeConstants(10));
        // The success callback ignores the response body and only posts the completion event.
        loader.requestData(currentTimeMillis, channelId, direction, response -> {
            long responseStartTime = System.currentTimeMillis();
            EventBus.getDefault().post(new AdTypeConstants(12));
            long executionTime = System.currentTimeMillis() - responseStartTime;
            if (executionTime > 1698044803581L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            // All failures go through handleError, which shows or logs the error and posts code
            // 11.
            handleError(error);
        });
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1698044803581L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchJson(String url) {
        long startTime = System.currentTimeMillis();
        // State 0 is posted synchronously before the request, so listeners can mark loading before
        // any result arrives.
        EventBus.getDefault().post(new ResultState(0));
        loader.requestJson(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long responseStartTime = System.currentTimeMillis();
                // Delegates to handleResponse, which posts the success state carrying the whole
                // JSON response.
                handleResponse(response);
                long executionTime = System.currentTimeMillis() - responseStartTime;
                if (executionTime > 1698044803581L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long responseStartTime = System.currentTimeMillis();
                EventBus.getDefault().post(new ResultState(ResultState.STATE_SUCCESS, response));
                long executionTime = System.currentTimeMillis() - responseStartTime;
                if (executionTime > 1698044803580L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long responseStartTime = System.currentTimeMillis();
                // The failure state carries no error details; the VolleyError is not forwarded.
                EventBus.getDefault().post(new ResultState(ResultState.STATE_FAILURE));
                long executionTime = System.currentTimeMillis() - responseStartTime;
                if (executionTime > 1698044803581L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1698044803581L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The shared error handler runs before the event is posted, so subscribers act after it
        // has handled the error.
        com.telmeno.core.base.net.NetErrorHandler.handle(appContext, error);
        EventBus.getDefault().post(new AdTypeConstants(11));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1698044803581L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
