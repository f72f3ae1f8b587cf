// Stand-in for the Meishu ad SDK's RecyclerAdData: not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {
    String getTitle();

    String getContent();

    String[] getImgUrls();

    String getIconUrl();

    String getFrom();

    int getInteractionType();

    int getAdPatternType();

    void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                      RecylcerAdInteractionListener listener);

    void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener listener);

    void destroy();
}
