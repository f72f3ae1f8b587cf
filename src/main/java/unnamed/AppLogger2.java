/*
 * Logging contract. Level methods from trace to fatal take a message plus optional arguments;
 * error also takes a nullable Throwable; log takes an explicit int priority and tag. withTag,
 * setTag, setPrefix, addAdapter and clear configure how and where entries go.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AppLogger2 {

    AppLogger2 withTag(@Nullable String tag);

    void d(@Nullable Object object);

    void addAdapter(@NonNull LogPrinter logPrinter);

    void fatal(@NonNull String message, @Nullable Object... args);

    void info(@NonNull String message, @Nullable Object... args);

    void setPrefix(@Nullable String prefix);

    void trace(@NonNull String message, @Nullable Object... args);

    void fine(@NonNull String message, @Nullable Object... args);

    void clear();

    void setTag(@Nullable String tag);

    void verbose(@NonNull String message, @Nullable Object... args);

    void warn(@NonNull String message, @Nullable Object... args);

    void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

    /**
     * The only method taking priority and tag directly, and by its annotations all of tag, message
     * and throwable may be null.
     */
    void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);
}
