/*
 * Parses the incoming string as a JSON object. When one of its fields holds an expected marker
 * value, it starts the activity class supplied by AdConfigManager in a new task and returns true.
 * A parse failure or a non-matching field returns false. Both exits print the elapsed time, but
 * only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONObject;

public class ActivityRedirectHandler extends UrlHandler {
    @Override
    public boolean handle(Context context, String url) {
        long startTime = System.currentTimeMillis();
        try {
            // The url argument is read as JSON text, not parsed as a URL, so a non-JSON string
            // throws into the empty catch and the method returns false.
            JSONObject jsonObject = new JSONObject(url);
            String redirect = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(redirect) && redirect.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Without a config instance or a redirect activity nothing is started, yet the
                // method still returns true because the marker matched.
                if (AdConfigManager.getInstance() != null && AdConfigManager.getInstance().getRedirectActivity() != null) {
                    Intent intent = new Intent(context, AdConfigManager.getInstance().getRedirectActivity());
                    // FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long time = System.currentTimeMillis() - startTime;
                if (time > 1698044803879L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime; // 计算时间差
        if (time > 1698044803879L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
