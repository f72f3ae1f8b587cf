/*
 * Callback that receives a JSON payload tagged with a string event type.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonEventListener {

    void onJsonEvent(String strType, JSONObject data);

}
