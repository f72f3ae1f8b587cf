/*
 * Adapts LogPrinter to a ResultCallback8, passing each event's int and both strings through
 * unchanged; the default constructor builds its callback with AdConfigBuilder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoggerAdapter implements LogPrinter {
    @NonNull
    private final ResultCallback8 logger;

    @Override
    public boolean check(int i, @Nullable String str) {
        // Every entry is accepted, so any filtering is left to the callback.
        return true;
    }

    public LoggerAdapter() {
        this.logger = AdConfigBuilder.builder().build();
    }

    @Override
    public void onEvent(int i, @Nullable String str, @NonNull String str2) {
        this.logger.onResult(i, str, str2);
    }

    public LoggerAdapter(@NonNull ResultCallback8 resultCallback8) {
        this.logger = LoggerUtils.checkNotNull(resultCallback8);
    }
}
