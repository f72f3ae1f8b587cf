package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** 刷新与播放状态的回调（NoOpRefreshListener 为其空实现） */
public interface PlaybackEventListener {
    /**
     * The refresh callbacks take non-null arguments. A state change passes the old state before
     * the new one.
     */
    void onStateChanged(@NonNull ApiResult requestPolicy, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    void onResult2(@NonNull ApiResult requestPolicy);

    /**
     * The surface and player callbacks carry no nullness annotations, so callers make no non-null
     * promise for them.
     */
    void onSurfaceChanged(VideoSurface surface, boolean active, float percent, int offset, int height, int extent);

    void onSurfaceVisibilityChanged(VideoSurface surface, boolean visible);

    void onPlayerSizeChanged(VideoPlayer player, int width, int height);

    void onPlayerReadyChanged(VideoPlayer player, boolean ready);

    void onResult(@NonNull ApiResult requestPolicy);

    void onPlayerStateChanged(VideoPlayer videoPlayer, boolean isLoading, float percent, int error, int state, int playOrPause);

    void onSurfaceSizeChanged(VideoSurface surface, int width, int height);

    void onPlayerResized(VideoPlayer player, int width, int height);

    void onSurfaceResized(VideoSurface surface, int width, int height);
}
