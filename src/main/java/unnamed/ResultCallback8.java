package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志输出格式：按级别、标签输出一条日志
 */
public interface ResultCallback8 {

    /**
     * tag may be null; message must not be.
     */
    void onResult(int priority, @Nullable String tag, @NonNull String message);
}
