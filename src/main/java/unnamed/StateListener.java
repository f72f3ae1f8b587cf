/*
 * Callbacks for playback lifecycle events: ready, start, stop, completion, changes in playing
 * state, and errors whose message may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface StateListener {
    void onPlayingChanged(boolean playing);

    void onStart();

    void onError(@Nullable final String errorMessage);

    void onStop();

    void onComplete();

    void onReady();
}
