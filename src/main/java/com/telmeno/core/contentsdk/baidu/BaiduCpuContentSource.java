/*
 * Contract for a Baidu content source: requestData triggers loading, and getContentView may return
 * null.
 */
package com.telmeno.core.contentsdk.baidu;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CpuAdView;

public interface BaiduCpuContentSource {
    void requestData();
    @Nullable
    CpuAdView getContentView();

}
