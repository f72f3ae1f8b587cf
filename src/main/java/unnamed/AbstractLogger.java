/*
 * Formats log messages that use {} placeholders, merges this instance's tags with per-call tags,
 * and packs both into an Event that goes to LoggerManager and then to any handler registered for
 * the bound app id. A static map keyed by app id is shared by all instances. bindAppId registers
 * an instance there so getLogger can find it later, and log is the method subclasses call to emit
 * an event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志抽象基类，负责格式化消息并分发日志事件。
 */
public abstract class AbstractLogger implements ILogger {

    /**
     * Shared by all instances; a later bindAppId with the same app id replaces the earlier logger
     * in this map.
     */
    private static final Map<String, ILogger> loggers = new ConcurrentHashMap<>();

    /**
     * Base tags for this instance; mergeTags returns this very list when no per-call tags are
     * given, so changing that result would change the base tags.
     */
    private final List<String> tags = new ArrayList<>();

    private static final char DEFAULT_CHAR = ' ';

    /**
     * Stays null until bindAppId runs; log passes it as is into the Event and into the handler
     * lookup.
     */
    private String appId;

    public AbstractLogger() {
        // Each instance starts with one tag made from its hash code, for example "logger@12345".
        tags.add("logger" + '@' + hashCode());
    }

    public static ILogger getLogger(String appId) {
        return loggers.get(appId);
    }

    @Override
    public void bindAppId(String appId) {
        this.appId = appId;
        loggers.put(appId, this);
        // appId is already set on the line above, so this debug event carries the new id.
        debug("Current logger bind to appId {}", appId);
    }

    /**
     * 获取参数的string类型值。
     * @param o 参数。
     * @return String类型值。
     */
    private String toSafeString(Object o) {
        // Null renders as an empty string, so "a{}b" with a null param gives "ab".
        return o != null ? o.toString() : "";
    }

    /**
     * 格式化规范的日志信息。
     * @param message 字符串。
     * @param params  占位符参数。
     * @return 格式化后的字符串。
     */
    protected String format(String message, Object... params) {
        String result = message;
        try {
            StringBuilder sb = new StringBuilder();
            // A message with no {} pair, or a call with no params, is copied unchanged.
            if (params == null || params.length == 0 || !message.contains("{}")) {
                sb.append(message);
            } else {
                int args = 0;
                int length = message.length();
                for (int i = 0; i < length; i++) {
                    char cur = message.charAt(i);
                    // Past the end next is a space, so a trailing '{' is copied as plain text.
                    char next = (i < length - 1) ? message.charAt(i + 1) : DEFAULT_CHAR;
                    boolean format = cur == '{' && next == '}';
                    if (format) {
                        // Placeholders beyond the supplied params are removed without output, and
                        // extra params are ignored; for example "{} and {}" with ("x") gives "x
                        // and ".
                        if (args < params.length) {
                            Object param = params[args++];
                            sb.append(toSafeString(param));
                        }
                        // Skips the closing brace so it is not copied.
                        i++;
                    } else {
                        sb.append(cur);
                    }
                }
            }
            result = sb.toString();
        } catch (Throwable throwable) {
            // 格式化失败时返回原始消息
        }
        return result;
    }

    /**
     * 合并不同级别的 tag 信息。
     * @param newTags 临时指定的 tag 信息。
     * @return 合并后的 tag 集合。
     */
    protected List<String> mergeTags(List<String> newTags) {
        // A new list is built only when there are per-call tags, with base tags first.
        if (newTags != null && newTags.size() > 0) {
            List<String> merged = new ArrayList<>();
            merged.addAll(tags);
            merged.addAll(newTags);
            return merged;
        }
        return tags;
    }

    protected void log(int level, int type, List<String> tags, Throwable throwable, String message, Object... params) {
        // Checked before the event is built, so disabled logging also skips formatting and tag
        // merging.
        if (LoggerManager.isLogDisabled()) {
            return;
        }
        Event event = Event.builder()
                .appId(appId).level(level).type(type)
                .threadName(Thread.currentThread().getName()).throwable(throwable)
                .tags(mergeTags(tags)).message(format(message, params))
                .build();
        // Each event goes to the global dispatch first, then to the handler bound to this logger's
        // app id if one exists.
        LoggerManager.dispatch(event);
        LogHandler handler = LoggerManager.getHandler(appId);
        if (handler != null) {
            handler.handle(event);
        }
    }

}
