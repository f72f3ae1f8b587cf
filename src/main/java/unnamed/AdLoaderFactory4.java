/*
 * Creates a non-null VideoPlayer for a given Context and ApiResult.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdLoaderFactory4 {

    @NonNull
    VideoPlayer create(@NonNull Context context, @NonNull ApiResult apiResult);
}
