/*
 * Receives a download outcome: an error code and message, or a JSON response.
 */
package unnamed;

import org.json.JSONObject;

public interface DownloadCallback {
    void onError(int errorCode, String message);
    void onSuccess(JSONObject response);
}
