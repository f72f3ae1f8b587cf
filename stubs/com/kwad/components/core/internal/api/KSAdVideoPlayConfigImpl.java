// Stand-in for the Kuaishou (KS) ad/content SDK's KSAdVideoPlayConfigImpl: not the vendor's code; written from this app's calls.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }
}
