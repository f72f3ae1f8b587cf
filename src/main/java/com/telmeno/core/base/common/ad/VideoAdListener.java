/*
 * Controls for ad video playback: start notice, mute, pause, replay, stop.
 */
package com.telmeno.core.base.common.ad;

public interface VideoAdListener {
    void onVideoStarted();
    void setMuted(boolean mute);
    void pauseVideo();
    void replay();
    void stopVideo();
}
