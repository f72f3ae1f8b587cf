package unnamed;

import org.json.JSONObject;

/**
 * 打包好的统计事件的发送方
 */
public interface EventConfig {
    /**
     * Takes one already packed payload, not single events.
     */
    void send(JSONObject payload);
}
