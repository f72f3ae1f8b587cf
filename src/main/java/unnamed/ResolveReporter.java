package unnamed;

import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.statistics.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/** 设备号取得的统计：是否取到、来源（DeviceIdentifier.SOURCE_*）与耗时 */
public class ResolveReporter {

    public static void reportResolved(boolean success, int source, long costMillis) {
        report("device_id_resolved", success, source, costMillis);
    }

    /**
     * This method takes cost before source, unlike reportResolved; both pass them to report in the
     * same order.
     */
    public static void reportDispatch(boolean success, long costMillis, int source) {
        report("device_id_dispatch", success, source, costMillis);
    }

    private static void report(String event, boolean success, int source, long costMillis) {
        JSONObject data = new JSONObject();
        try {
            data.put("success", success);
            data.put("source", source);
            data.put("cost", costMillis);
        } catch (JSONException e) {
            // The event is still sent after a failed put.
            e.printStackTrace();
        }
        StatisticsReporter.getInstance(AdConfigManager.getContext()).reportJsonEvent(event, data);
    }
}
