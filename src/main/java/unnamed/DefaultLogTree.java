package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认日志分发：格式化消息后交给每个可输出该级别的适配器
 */
class DefaultLogTree implements AppLogger2 {
    /**
     * Holds a tag for the next log call on the same thread only; the private log method reads and
     * clears it.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<LogPrinter> printers = new ArrayList<>();

    @Override
    public AppLogger2 withTag(@Nullable String tag) {
        // A null tag leaves any tag already set for this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(@Nullable Object object) {
        log(Log.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void addAdapter(@NonNull LogPrinter logPrinter) {
        printers.add(LoggerUtils.checkNotNull(logPrinter));
    }

    @Override
    public void fatal(@NonNull String message, @Nullable Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        log(Log.INFO, null, message, args);
    }

    /** 以 JSON 格式输出 */
    @Override
    public void setPrefix(@Nullable String json) {
        // Null or blank input logs a fixed notice instead of failing.
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            String text = json.trim();
            // Text starting with "[" is parsed as an array, and anything else as an object; both
            // are indented by 2 spaces.
            d(text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2));
        } catch (Exception e) {
            // Invalid JSON logs an error without the parse exception.
            error(null, "Invalid Json");
        }
    }

    @Override
    public void trace(@NonNull String message, @Nullable Object... args) {
        // Logs at ERROR priority, the same as error called without a throwable.
        log(Log.ERROR, null, message, args);
    }

    @Override
    public void fine(@NonNull String message, @Nullable Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void clear() {
        printers.clear();
    }

    /** 以 XML 格式输出 */
    @Override
    public void setTag(@Nullable String xml) {
        // The XML is logged as given, without reformatting.
        d(xml == null || xml.isEmpty() ? "Empty/Null xml content" : xml);
    }

    @Override
    public void verbose(@NonNull String message, @Nullable Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void warn(@NonNull String message, @Nullable Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public synchronized void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        if (throwable != null) {
            // For example, "Save failed" with a throwable becomes "Save failed : " followed by the
            // stack trace. A null message leaves only the trace.
            message = (message == null ? "" : message + " : ") + Log.getStackTraceString(throwable);
        }
        // Empty messages are replaced, so printers never receive an empty string.
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (LogPrinter printer : printers) {
            // Each printer decides by priority and tag whether it outputs the message.
            if (printer.check(priority, tag)) {
                printer.onEvent(priority, tag, message);
            }
        }
    }

    private synchronized void log(int priority, @Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        String tag = localTag.get();
        // The tag is cleared before formatting, so it is used up even if String.format throws.
        localTag.remove();
        // Without arguments the message is used verbatim, so a lone "%" needs no escaping.
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        log(priority, tag, text, throwable);
    }
}
