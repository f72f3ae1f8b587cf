/*
 * Callback for a load, reporting either an error code with a message or a JSONObject result.
 */
package unnamed;

import org.json.JSONObject;

public interface LoadCallback {
    void onFailed(int err, String msg);
    void onSuccess(JSONObject ret);
}
