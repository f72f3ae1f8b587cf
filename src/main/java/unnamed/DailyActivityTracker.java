package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日活上报：每天应用第一次回到前台时请求一次上报地址
 */
public class DailyActivityTracker {
    private static final String PREFS = "adcore_daily_active";
    private static final String KEY_DAY = "reported_day";
    private final String uploadUrl;

    public DailyActivityTracker(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void onActivityResumed(Activity activity, int startedCount) {
        if (startedCount != 1) {
            return;
        }
        Context context = activity.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(prefs.getString(KEY_DAY, null))) {
            return;
        }
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, uploadUrl,
                response -> prefs.edit().putString(KEY_DAY, today).apply(),
                error -> AppLogger.warn(null, String.valueOf(error))));
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStarted(Activity activity, int startedCount) {
    }
}
