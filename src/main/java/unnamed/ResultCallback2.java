/*
 * Receives one ApiResult, declared non-null, through its single method.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2 {
    void onResult(@NonNull ApiResult result);
}
