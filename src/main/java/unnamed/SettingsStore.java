/*
 * Keeps one JSON object of settings as a string in a SharedPrefsStore opened with the context from
 * AdConfigManager. getSettings parses the stored string on every call, and setSettings serializes
 * and overwrites it. No copy is kept in memory, so changes to a returned object are lost unless
 * they are passed back to setSettings.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore {

    private final SharedPrefsStore store;

    public SettingsStore() {
        store = new SharedPrefsStore(AdConfigManager.getContext(), 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject getSettings() {
        long callStartTime = System.currentTimeMillis();
        JSONObject jb = null;
        String data = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Nothing stored yet yields an empty object rather than null.
        if (TextUtils.isEmpty(data)) {
            jb = new JSONObject();
        } else {
            try {
                jb = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803976L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jb;
    }

    public void setSettings(JSONObject settings) {
        long callStartTime = System.currentTimeMillis();
        // A null settings argument throws here before anything is written.
        store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.toString());
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803976L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
