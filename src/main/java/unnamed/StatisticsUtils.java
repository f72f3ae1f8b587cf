/*
 * Static helpers for the statistics pipeline. createStat turns an event name and JSON content into
 * a Stat record with both upload flags off. buildStatsPayload packs a list of such records into
 * one JSON body, stamping each with a shared batch id and the given server time. parseStringList
 * reads one string per element out of a JSON array. createHandler and createSimpleHandler each
 * start a dedicated background thread with its own Handler. The methods share no state, and each
 * brackets its work with wall-clock timing that prints only above a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsUtils {

    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        if (totalTime > 1698044804180L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject eventContent) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        // Each Stat gets its own freshly generated id as its session id, and its cache time
        // records the moment it was created.
        stat.sessionId= IdGenerator.generateUniqueId();
        stat.eventName = eventName;
        // Null content becomes an empty string, which buildStatsPayload later turns back into an
        // empty JSON object.
        stat.content = eventContent != null ? eventContent.toString() : "";
        stat.statCacheTime = TimeUtils.getTimestamp();
        // Both flags start false, so a new Stat is marked neither uploadable nor uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        if (totalTime > 1698044804180L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * Builds one payload object with an array holding one entry per cached Stat, or returns null
     * when the key checked at the end is absent. A null cacheStats list throws
     * NullPointerException, which is not caught here.
     */
    @Nullable
    public static JSONObject buildStatsPayload(List<Stat> cacheStats, long serverTime) {
        long startTime = System.currentTimeMillis();

        JSONObject eventPayload = new JSONObject();
        JSONArray events = new JSONArray();
        try {
            // Local time and the batch id are taken once before the loop, so every event in one
            // payload shares the same id and is aged against the same instant.
            long localTime = TimeUtils.getTimestamp();
            String eventId = IdGenerator.generateUniqueId();
            for (Stat stat : cacheStats) {
                JSONObject eventObject = new JSONObject();
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject contentObject;
                // Empty or null content starts a fresh object; other content is reparsed from its
                // stored JSON text, and a parse failure throws JSONException and leaves the loop.
                if (TextUtils.isEmpty(stat.content)) {
                    contentObject = new JSONObject();
                } else {
                    contentObject = new JSONObject(stat.content);
                }
                // Writes the batch id, the server time passed in and the stat's session id into
                // each event's content object.
                contentObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
                contentObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serverTime);
                contentObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentObject);
                // Age of the stat relative to this build, e.g. local time 5000 and cache time 3000
                // give 2000, in the unit TimeUtils.getTimestamp uses.
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), localTime - stat.statCacheTime);
                events.put(eventObject);
            }

            // The events array is stored only after the loop completes, so a failure partway
            // through never adds a partial array.
            eventPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), events);

        } catch (JSONException e) {
            // Any JSON failure is only logged, and the method then moves on to the key check
            // below.
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // Whether the payload is returned depends on this key being present; when it is missing,
        // the method returns null.
        if (eventPayload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime-startTime;
            if (totalTime > 1698044804180L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return eventPayload;
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        if (totalTime > 1698044804180L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null for a null object or a missing or empty array; otherwise returns a list holding
     * one string per array element, in array order.
     */
    @Nullable
    public static List<String> parseStringList(JSONObject object) {
        long startTime = System.currentTimeMillis();
        if (object == null) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime-startTime;
            if (totalTime > 1698044804180L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array != null && array.length() != 0) {
            // Presized to the array length, since exactly one string is added per element.
            List<String> result = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // Each element is read as a JSON object and one field taken from it as text;
                // optString yields an empty string when that field is absent.
                result.add(array.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            long endTime = System.currentTimeMillis();
            long totalTime = endTime-startTime;
            if (totalTime > 1698044804180L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        if (totalTime > 1698044804180L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Starts a new HandlerThread on every call and binds the returned Handler to its looper, so
     * posted work runs on that thread until its looper is quit.
     */
    @NonNull
    public static Handler createHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(name);
        // The thread must be started first; getLooper waits until the started thread has prepared
        // its looper.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);

        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        if (totalTime > 1698044804180L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @NonNull
    public static Handler createSimpleHandler(@NonNull String threadName) {
        long startTime = System.currentTimeMillis();
        // Same as createHandler with no callback, so messages go to the Handler's own
        // handleMessage.
        Handler simpleHandler = createHandler(threadName, null);

        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        if (totalTime > 1698044804180L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleHandler;
    }
}
