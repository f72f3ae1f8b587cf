package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/**
 * 快手短剧的一集：所在剧的信息在 tubeInfo
 */
public class KsDramaData {
    public String id;
    public int position;
    public long videoDuration;
    /**
     * Unset by default, so readers must check for null before reading drama-level fields.
     */
    public AdInfo2 tubeInfo;
    /**
     * The SDK's own episode item, kept beside the flat fields above.
     */
    public KsContentPage.ContentItem rawItem;

    public static class AdInfo2 {
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public String recommendation;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
