/*
 * A static logging facade that forwards every call to one shared AppLogger2 sink, which starts as
 * a DefaultLogTree and can be swapped with plant. Each level method maps onto a differently named
 * sink method (d goes to fine, wtf to fatal, xml to setTag, json to setPrefix), so the sink's
 * method is what decides behaviour. Because the sink is one static field, a replacement applies to
 * all later calls from any caller, and tag returns whatever the current sink's withTag gives back.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdManager {
    /**
     * These priority numbers match the android.util.Log constants, VERBOSE 2 through ASSERT 7, and
     * are what log expects as its priority argument.
     */
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_ASSERT = 7;

    @NonNull private static AppLogger2 sink = new DefaultLogTree();

    private AdManager() {}

    public static void w(@NonNull String message, @Nullable Object... args) {
        sink.warn(message, args);
    }

    public static void plant(@NonNull AppLogger2 printer) {
        // The new printer replaces the old sink outright; adapters added to the previous sink are
        // not carried over.
        sink = LoggerUtils.checkNotNull(printer);
    }

    public static AppLogger2 tag(@Nullable String tag) {
        return sink.withTag(tag);
    }

    public static void e(@NonNull String message, @Nullable Object... args) {
        // Passes a null throwable so this variant and the two-argument e share the same sink.error
        // path.
        sink.error(null, message, args);
    }

    public static void xml(@Nullable String xml) {
        sink.setTag(xml);
    }

    public static void clearLogAdapters() {
        sink.clear();
    }

    public static void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        sink.error(throwable, message, args);
    }

    public static void v(@NonNull String message, @Nullable Object... args) {
        sink.verbose(message, args);
    }

    public static void d(@NonNull String message, @Nullable Object... args) {
        sink.fine(message, args);
    }

    public static void i(@NonNull String message, @Nullable Object... args) {
        sink.info(message, args);
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        sink.log(priority, tag, message, throwable);
    }

    /**
     * Unlike the other level methods this takes no format arguments and hands the raw object to
     * the sink's d.
     */
    public static void d(@Nullable Object object) {
        sink.d(object);
    }

    public static void json(@Nullable String json) {
        sink.setPrefix(json);
    }

    public static void addLogAdapter(@NonNull LogPrinter adapter) {
        // The adapter goes to the sink current at call time, so calling plant afterwards discards
        // it.
        sink.addAdapter(LoggerUtils.checkNotNull(adapter));
    }

    public static void wtf(@NonNull String message, @Nullable Object... args) {
        sink.fatal(message, args);
    }
}
