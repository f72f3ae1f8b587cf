/*
 * Holds display and loading settings for one content item, made through the nested Builder.
 * builder(id) starts a Builder with defaults, chained setter calls change it, and build() copies
 * its values into a new ContentInfo2, whose only constructor is private. toBuilder() goes the
 * other way: it copies an instance's values into a fresh Builder so a variant can be made without
 * touching the original. After build, setEventListener is the only setter on the instance, so the
 * event listener is the one setting that can change later.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

public final class ContentInfo2 {

    /**
     * Final and fixed at construction; the builder carries it through unchanged, and no builder
     * method can replace it.
     */
    private final String contentId;
    private ProviderLoadListener loadListener;

    private boolean showImages;

    private int pageSize;

    private int cacheSize;

    private String source;
    private InfoTextSize textSize;

    private ContentEventListener eventListener;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    private boolean autoPlay;

    public boolean isShowImages() {
        return showImages;
    }

    public String getTitle() {
        return title;
    }

    private String title;

    private boolean darkMode;
    private String city;
    private String subChannelId;
    private boolean showWhenLocked;

    public boolean isDarkMode() {
        return darkMode;
    }

    public String getCity() {
        return city;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public ContentEventListener getEventListener() {
        return eventListener;
    }

    /**
     * Replaces the listener on this instance only; a Builder taken earlier from toBuilder() keeps
     * the old listener.
     */
    public void setEventListener(ContentEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public ProviderLoadListener getLoadListener() {
        return loadListener;
    }

    public String getContentId() {
        return contentId;
    }

    public String getSource() {
        return source;
    }

    public InfoTextSize getTextSize() {
        return textSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static Builder builder(String srcContentId) {
        return new Builder(srcContentId);
    }

    private ContentInfo2(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Setters store values without checks and return this for chaining, so a zero or negative
     * pageSize or cacheSize reaches the built object unchanged.
     */
    public static class Builder {

        private final String contentId;
        private ProviderLoadListener loadListener;
        private boolean showImages;
        /**
         * Defaults apply when a setter is not called: 10 per page, a cache size of 10000, NORMAL
         * text and autoPlay off.
         */
        private int pageSize = 10;
        private int cacheSize = 10000;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private String title;
        private boolean autoPlay = false;
        private String source = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private Builder(String srcContentId) {
            contentId = srcContentId;

        }

        /**
         * Copies field by field; the listeners are shared references rather than copies, so the
         * original and any object built from this Builder notify the same listener objects.
         */
        Builder(ContentInfo2 srcContentInfo) {
            contentId = srcContentInfo.contentId;
            loadListener = srcContentInfo.loadListener;
            eventListener = srcContentInfo.eventListener;
            showImages = srcContentInfo.showImages;
            source = srcContentInfo.source;
            pageSize = srcContentInfo.pageSize;
            cacheSize = srcContentInfo.cacheSize;
            textSize = srcContentInfo.textSize;
            title = srcContentInfo.title;
            autoPlay = srcContentInfo.autoPlay;
        }

        public Builder cacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder loadListener(ProviderLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current state, so one Builder can
         * produce several objects. For example, build(), then pageSize(20), then build() again
         * yields two objects with pageSize 10 and 20.
         */
        public ContentInfo2 build() {
            ContentInfo2 contentInfo = new ContentInfo2(contentId);
            contentInfo.loadListener = loadListener;
            contentInfo.showImages = showImages;
            contentInfo.source = source;
            contentInfo.pageSize = pageSize;
            contentInfo.cacheSize = cacheSize;
            contentInfo.textSize = textSize;
            contentInfo.autoPlay = autoPlay;
            contentInfo.eventListener = eventListener;
            contentInfo.title = title;
            return contentInfo;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder eventListener(ContentEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        private ContentEventListener eventListener;

        public Builder showImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        // Kept for compatibility; the value is ignored.
        @Deprecated
        public Builder legacy(int legacy) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

    }

    /**
     * Lets callers derive a changed copy. For example, info.toBuilder().pageSize(5).build()
     * returns a new object with pageSize 5 and leaves info's pageSize as it was.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

}
