package unnamed;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * 日活上报：每天应用第一次回到前台时请求一次上报地址
 */
public class DailyActivityTracker {
    private final String uploadUrl;
    private RequestQueue requestQueue;

    public DailyActivityTracker(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void onActivityResumed(Activity activity, int startedCount) {
        if (startedCount != 1) {
            return;
        }
        if (DailyCheckStore.wasRecordedToday()) {
            return;
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        requestQueue.add(new StringRequest(Request.Method.GET, uploadUrl,
                response -> DailyCheckStore.recordToday(),
                error -> AppLogger.warn(null, String.valueOf(error))));
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStarted(Activity activity, int startedCount) {
    }
}
