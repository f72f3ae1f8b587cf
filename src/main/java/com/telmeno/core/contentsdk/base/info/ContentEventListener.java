/*
 * Callbacks for content and ad impressions and clicks, and for load errors. Impressions receive
 * the content ID.
 */
package com.telmeno.core.contentsdk.base.info;

public interface ContentEventListener {

    void onContentImpression(String contentID);

    void onAdImpression(String contentID);

    void loadDataError(String errorMsg);

    void onContentClick();

    void onAdClick();
}
