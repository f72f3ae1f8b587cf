package unnamed;

import org.json.JSONObject;

/**
 * 先缓存后上报的事件去处：事件进缓存，按条数或延时打包上报
 */
public interface EventBuffer extends EventSink {
    void scheduleFlush(int delaySec);

    void addEvent(String eventName, JSONObject event);

    /**
     * Reporting only hands the event to addEvent; nothing is sent here.
     */
    @Override
    default void report(String eventName, JSONObject data) {
        addEvent(eventName, data);
    }
}
