/*
 * Log sink: check answers for a level and optional component id, and onEvent receives a leveled
 * message with an optional component.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogPrinter {

    boolean check(int level, @Nullable String componentId);

    void onEvent(int level, @Nullable String component, @NonNull String message);
}
