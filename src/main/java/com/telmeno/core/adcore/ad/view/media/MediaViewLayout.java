package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 原生广告的素材区：图片或视频放进其素材容器
 */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        // The container fills the width, but its height comes from the image or video put in it.
        addView(mediaContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
