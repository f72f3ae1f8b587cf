/*
 * Static helpers that build small JSON events and pass them to
 * AdStatisticsReporter.sendJsonObject, plus a label lookup. trackDuration and trackSnapshot
 * delegate to trackEventValue and trackFlag. Those two each put an event name and a number or
 * boolean into a fresh JSONObject, then send it. Every method times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * constant. No state is kept between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Forwards duration to trackEventValue under a fixed decoded event name, so the report carries
     * that name and the numeric duration.
     */
    public static void trackDuration(boolean success, long duration, int sceneId) {
        long callStart = System.currentTimeMillis();
        trackEventValue(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        long callElapsed = System.currentTimeMillis() - callStart;
        // Elapsed time is printed only above this fixed limit, so calls below it write nothing to
        // standard output.
        if (callElapsed > 1698044803971L) {
            String slowCallLog = callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(slowCallLog);
        }
    }

    public static void trackEventValue(String eventName, long value) {
        long callStart = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        String value1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // If either put fails, the stack trace is printed and execution continues, so the object
        // may be sent with a field missing.
        try {
            jsonObject.put(value1, eventName);
            jsonObject.put(value2, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sending sits outside the try block, so a report goes out on every call, whether or not
        // the puts succeeded.
        AdStatisticsReporter.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long callElapsed = System.currentTimeMillis() - callStart;
        if (callElapsed > 1698044803971L) {
            String slowCallLog = callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(slowCallLog);
        }
    }

    /**
     * Builds one message from the three arguments joined by decoded separators and logs it through
     * AppLogger.infoQuiet, then reports only success via trackFlag. For example, (true, 2, 150)
     * yields a message containing "true", "2" and "150" in that order.
     */
    public static void trackSnapshot(boolean success, int eventType, long durationMs) {
        long callStart = System.currentTimeMillis();
        
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{})
                + success + StringDecoder.decode(new byte[]{}, new byte[]{})
                + eventType + StringDecoder.decode(new byte[]{}, new byte[]{})
                + durationMs;
        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);
        
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        trackFlag(eventName, success);
        long callElapsed = System.currentTimeMillis() - callStart;
        if (callElapsed > 1698044803971L) {
            String slowCallLog = callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(slowCallLog);
        }
    }

    public static void trackFlag(String eventName, boolean success) {
        long callStart = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        String value1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            jsonObject.put(value1, eventName);
            // The flag is stored as a JSON boolean rather than text, so the sent object carries
            // true or false.
            jsonObject.put(value2, success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long callElapsed = System.currentTimeMillis() - callStart;
        if (callElapsed > 1698044803971L) {
            String slowCallLog = callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(slowCallLog);
        }
    }

    /**
     * Picks between two decoded labels: value 1 selects the first, and every other value,
     * including 0 and negatives, selects the second.
     */
    public static String labelFor(int value) {
        long callStart = System.currentTimeMillis();
        String eventName = (value == 1) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{});
        long callElapsed = System.currentTimeMillis() - callStart;
        if (callElapsed > 1698044803971L) {
            String slowCallLog = callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(slowCallLog);
        }
        return eventName;
    }
}
