/*
 * Runnable that POSTs a JSON body with an X-APIKEY header through AppLog's net client and reports
 * the outcome on the main thread. PostSuccessNotifier is posted once the send returns.
 * PostFailureNotifier is posted with code 0 when NetworkUtils.II1i returns false, and with code 1
 * when anything is thrown.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class JsonPostTask implements Runnable {

    public final SdkMarker callback;
    public String url;
    public String apiKey;
    public String body;
    public Context context;
    /**
     * One handler is shared by every task and created at class load, so notifiers run on the main
     * looper whatever thread calls run().
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public JsonPostTask(String url, String apiKey, String body, SdkMarker callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!NetworkUtils.II1i(context)) {
                MAIN_HANDLER.post(new PostFailureNotifier(JsonPostTask.this, 0));
                return;
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", apiKey);


            // getBytes uses the platform default charset. A null body throws here and is reported
            // as failure code 1; the send's return value is not checked.
            AppLog.getNetClient().li1llI1ll(url, body.getBytes() , headers);
            MAIN_HANDLER.post(new PostSuccessNotifier(JsonPostTask.this));
        } catch (Throwable e) {
            e.printStackTrace();
            MAIN_HANDLER.post(new PostFailureNotifier(JsonPostTask.this, 1));
        }
    }

}
