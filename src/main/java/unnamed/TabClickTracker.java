package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页底部 tab 点击埋点
 */
public class TabClickTracker {
    public static void track(int position) {
        // If building the properties fails, nothing is tracked.
        try {
            JSONObject json = new JSONObject();
            json.put("tab_position", position);
            SensorsDataAPI.sharedInstance().track("main_tab_click", json);
        } catch (JSONException ignored) {
        }
    }
}
