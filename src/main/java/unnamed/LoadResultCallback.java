/*
 * Callback with a success method and a failure method, each given a context and an UpdateCallback.
 */
package unnamed;

import android.content.Context;

public interface LoadResultCallback {

    void onLoaded(Context context, UpdateCallback updateCallback);

    void onLoadFailed(Context context, UpdateCallback updateCallback);
}
