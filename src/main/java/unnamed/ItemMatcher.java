/*
 * Tests whether a non-null ApiResult meets a condition that each implementation defines.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemMatcher {

    boolean matches(@NonNull ApiResult apiResult);

}
