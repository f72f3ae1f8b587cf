package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.basis.net.NetRequest;
import com.telmeno.core.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件的批量上报：事件先存入本地缓存，攒满一批或 flush 时整批发往服务端，发送失败的放回缓存
 */
public class BatchUploader {
    private static final int BATCH_SIZE = 10;
    private static final String KEY_EVENTS = "events";
    private static BatchUploader instance;
    private final Context context;
    private final SharedPreferences cache;

    private BatchUploader(Context context) {
        this.context = context.getApplicationContext();
        this.cache = this.context.getSharedPreferences("stat_events", Context.MODE_PRIVATE);
    }

    public static synchronized BatchUploader getInstance(Context context) {
        if (instance == null) {
            instance = new BatchUploader(context);
        }
        return instance;
    }

    public void sendEvent(Event event) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", event.getName());
            json.put("type", event.getType());
            json.put("message", event.getMessage());
            json.put("time", event.getTimestamp());
        } catch (JSONException ignored) {
        }
        sendEvent(json);
    }

    public synchronized void sendEvent(JSONObject event) {
        JSONArray events = cached();
        events.put(event);
        save(events);
        if (events.length() >= BATCH_SIZE) {
            flush();
        }
    }

    public synchronized void flush() {
        JSONArray events = cached();
        if (events.length() == 0) {
            return;
        }
        save(new JSONArray());
        JSONObject body = new JSONObject();
        try {
            body.put(KEY_EVENTS, events);
        } catch (JSONException ignored) {
        }
        String url = context.getString(R.string.api_host) + context.getString(R.string.path_statistics);
        NetRequest.send(url, body, response -> {
        }, error -> requeue(events));
    }

    private synchronized void requeue(JSONArray failed) {
        JSONArray events = cached();
        for (int i = 0; i < events.length(); i++) {
            failed.put(events.opt(i));
        }
        save(failed);
    }

    private JSONArray cached() {
        try {
            return new JSONArray(cache.getString(KEY_EVENTS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void save(JSONArray events) {
        cache.edit().putString(KEY_EVENTS, events.toString()).apply();
    }
}
