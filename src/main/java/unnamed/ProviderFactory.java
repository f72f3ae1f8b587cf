/*
 * Factory contract that builds a non-null VideoSurface from an Android Context and an ApiResult.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ProviderFactory {
    @NonNull
    VideoSurface createProvider(@NonNull Context context, @NonNull ApiResult iapResult);
}
