/*
 * Single-method callback that receives a non-null ApiResult.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface LoadCallback2 {
    void onResult2(@NonNull ApiResult result);
}
