package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 应用前后台状态：交给主业务服务，并决定视频能否恢复播放
 */
public class MediaPlaybackManager {
    private static final MediaPlaybackManager INSTANCE = new MediaPlaybackManager();

    private boolean foreground;

    public static MediaPlaybackManager getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is set before the main service hears of it, so isForeground() already reports the
     * new state.
     */
    public void onForeground() {
        foreground = true;
        ComponentManager.getInstance().getMainService().onForeground();
    }

    public void onBackground() {
        foreground = false;
        ComponentManager.getInstance().getMainService().onBackgrounded();
    }

    public boolean isForeground() {
        return foreground;
    }
}
