/*
 * Mutable carrier pairing a JSON object with an int status code; both are public and unset until
 * assigned.
 */
package unnamed;

import org.json.JSONObject;

public class JsonPayload {
    public JSONObject json;
    public int status;
}
