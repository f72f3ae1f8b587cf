package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常驻通知栏的曝光与点击统计
 */
public final class ReportTracker {
    private ReportTracker() {
    }

    public static void reportShow(String title, String subTitle, String url) {
        track("notification_show", title, subTitle, null, url);
    }

    public static void reportClick(String title, String subTitle, String area, String url) {
        track("notification_click", title, subTitle, area, url);
    }

    public static void report(String title, String subTitle, String area, String url) {
        track("notification_open", title, subTitle, area, url);
    }

    /**
     * area is null for show events.
     */
    private static void track(String event, String title, String subTitle, String area, String url) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("title", title);
            properties.put("sub_title", subTitle);
            // org.json removes the key when the value is null, so null fields are left out of the
            // event.
            properties.put("area", area);
            properties.put("url", url);
        } catch (JSONException ignored) {
        }
        ComponentManager.getInstance().getAnalytics().trackEvent(event, properties);
    }
}
