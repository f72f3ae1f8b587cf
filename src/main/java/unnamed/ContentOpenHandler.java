/*
 * Handles a JSON string value. It checks one field against an expected marker, parses a nested
 * JSON string into a ConfigHolder, and starts ContentActivity with the config's subtitle, label,
 * enabled and title as extras. It returns false only when the marker does not match or parsing
 * throws. In every other case, including a launch failure, it reports the value as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ConfigHolder;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

public final class ContentOpenHandler extends UrlHandler {

    @Override
    public boolean handle(Context context, String value) {
        ConfigHolder config;
        try {
            JSONObject json = new JSONObject(value);
            // A marker mismatch returns false before the nested value is read.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                return false;
            }
            String valueJson = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config = JSON.parseObject(valueJson, ConfigHolder.class);
        } catch (Exception e) {
            ContentLog.logQuietly(e);
            return false;
        }
        // A null config from fastjson counts as handled, even though no activity is started.
        if(config == null) {
            return true;
        }
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), config.subtitle);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), config.label);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), config.enabled);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), config.title);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context; without it, startActivity throws.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Launch failures are logged and swallowed here, so callers cannot see them.
            ContentLog.logQuietly(e);
        }
        // 启动失败时也返回 true
        return true;
    }
}
