/*
 * Implements every PlaybackEventListener callback as a no-op: refresh state changes, ApiResult
 * results, and video surface and player events. An instance can therefore be registered wherever
 * that listener is required without reacting to anything.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Holds no state, so one instance behaves the same for any number of registrations.
 */
public class NoOpRefreshListener implements PlaybackEventListener {
    public NoOpRefreshListener() {
    }

    @Override
    public void onStateChanged(@NonNull ApiResult requestPolicy, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onResult2(@NonNull ApiResult requestPolicy) {
        // Empty
    }

    @Override
    public void onSurfaceChanged(VideoSurface surface, boolean active, float percent, int offset, int height, int extent) {
        // Empty
    }

    @Override
    public void onSurfaceVisibilityChanged(VideoSurface surface, boolean visible) {
        // Empty
    }

    @Override
    public void onPlayerSizeChanged(VideoPlayer player, int width, int height) {
        // Empty
    }

    @Override
    public void onPlayerReadyChanged(VideoPlayer player, boolean ready) {
        // Empty
    }

    @Override
    public void onResult(@NonNull ApiResult requestPolicy) {
        // Empty
    }

    @Override
    public void onPlayerStateChanged(VideoPlayer videoPlayer, boolean isLoading, float percent, int error, int state, int playOrPause) {
    }

    @Override
    public void onSurfaceSizeChanged(VideoSurface surface, int width, int height) {
        // Empty
    }

    @Override
    public void onPlayerResized(VideoPlayer player, int width, int height) {
        // Empty
    }

    @Override
    public void onSurfaceResized(VideoSurface surface, int width, int height) {
        // Empty
    }
}
