package unnamed;

import androidx.annotation.Nullable;

/**
 * 日志工具方法
 */
final class LoggerUtils {

    private LoggerUtils() {
    }

    /**
     * Throws NullPointerException without a message; returns the same object for chaining.
     */
    static <T> T checkNotNull(@Nullable T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
