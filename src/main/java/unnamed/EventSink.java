package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的去处：收下事件，flush 时把缓存的发出
 */
public interface EventSink {
    void flush();

    /**
     * Receives one event; EventBuffer implementations only cache it until flush.
     */
    void report(String eventName, JSONObject data);
}
