/*
 * Read-only description of one content item: identity and source, kind and video flag, text, cover
 * and image URLs, tags, publish and update times, like and comment counts, app details and video
 * duration. onClick and onImpression take the view the item is shown in.
 */
package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

public interface ContentInfo {

    String getContentId();

    String getSource();

    InfoType getInfoType();

    boolean isVideo();

    ContentType getType();

    String getTitle();

    String getDescription();

    String getCoverUrl();

    List<String> getImageUrls();

    List<String> getTags();

    long getPublishTime();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    int getLikeCount();

    int getCommentCount();

    String getAppPackageName();

    String getAppVersion();

    String getAppPublisher();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    int getVideoDuration();
    
    void onClick(View view);

    void onImpression(View view);
}
