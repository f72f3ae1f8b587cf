// Stand-in for the Baidu content SDK's IBasicCPUData: not the vendor's code; written from this app's calls.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCounts();

    String getLabel();

    String getTitle();

    String getUpdateTime();

    int getDuration();

    boolean isNeedDownloadApp();

    String getBrandName();

    int getPlayCounts();

    double getScore();

    String getThumbUrl();

    String getImage();

    String getHotWord();

    String getType();
}
