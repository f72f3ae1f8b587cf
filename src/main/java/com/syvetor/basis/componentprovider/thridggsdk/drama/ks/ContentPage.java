package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.tube.KSTubeChannelData;

/**
 * 快手短剧频道中的一部剧
 */
public class ContentPage {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    /**
     * The SDK's own channel entry for this drama, kept beside the flat fields above.
     */
    public KSTubeChannelData channelData;
}
