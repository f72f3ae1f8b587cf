package unnamed;

/**
 * 应用前后台状态，决定视频能否恢复播放
 */
public class MediaPlaybackManager {
    private static final MediaPlaybackManager INSTANCE = new MediaPlaybackManager();

    private boolean foreground;

    public static MediaPlaybackManager getInstance() {
        return INSTANCE;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }
}
