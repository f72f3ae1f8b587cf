package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件的批量上报：交给 StatisticsManager，事件先存入本地缓存（EventBatcher），攒满一批、定时或 flush 时整批发往服务端
 */
public class BatchUploader {
    private static BatchUploader instance;
    private final StatisticsManager statistics;

    private BatchUploader(Context context) {
        // Only the application context is kept, so an Activity passed here is not held by the
        // singleton.
        statistics = StatisticsManager.getInstance(context.getApplicationContext());
        statistics.initialize(new DelegatingEventFilter(null));
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized BatchUploader getInstance(Context context) {
        if (instance == null) {
            instance = new BatchUploader(context);
        }
        return instance;
    }

    public void sendEvent(Event event) {
        JSONObject json = new JSONObject();
        try {
            // A failed put leaves that field out, but the event is still reported.
            json.put("type", event.getType());
            json.put("message", event.getMessage());
            json.put("time", event.getTimestamp());
        } catch (JSONException ignored) {
        }
        statistics.report(event.getName(), json);
    }

    public void sendEvent(JSONObject event) {
        // The name comes from the "event" key; if that key is missing, the name is an empty
        // string.
        statistics.report(event.optString("event"), event);
    }

    public void flush() {
        statistics.flush();
    }
}
