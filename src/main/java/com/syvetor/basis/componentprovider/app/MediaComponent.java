package com.syvetor.basis.componentprovider.app;

import unnamed.MediaPlaybackManager;

/**
 * 视频播放：退到后台暂停，回到前台恢复；播放中不插入开屏
 */
public class MediaComponent {
    private boolean playing;

    public boolean isSplashBlocked() {
        return playing;
    }

    public void resumePlayback() {
        // Playback counts as running only while the media manager reports the foreground, and only
        // then is the splash blocked.
        playing = MediaPlaybackManager.getInstance().isForeground();
    }

    public void pausePlayback() {
        playing = false;
    }
}
