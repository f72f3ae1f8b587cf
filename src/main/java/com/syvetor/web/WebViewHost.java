/*
 * Callback surface that a page container implements, so web-side code can reach the host Activity
 * and drive closing, reloading, pull-to-refresh, loading UI and the action bar, and can read path,
 * push and title identifiers.
 */
package com.syvetor.web;

import android.app.Activity;

import com.syvetor.basis.widget.FeedAdContainerView;

import org.json.JSONObject;

public interface WebViewHost {

    Activity getActivity();

    void close();

    void reload();

    void setActionButtons(String param);

    void pullToRefresh();

    void enableReloadWhenLogin(boolean enable);

    void updateCoveredActionBar(JSONObject jsonObject);

    /**
     * The final modifier on this parameter places no constraint on implementations.
     */
    void enableOnBackPressed(final boolean finish);

    int[] getWebViewLocationOnScreen();

    void showLoadingDialog();

    void hideLoadingDialog();

    void updateTipStatus(int status);

    void onRefreshComplete();

    void enablePullToRefresh(boolean enable);

    void enableUploadAdSdkStatistic(boolean enableStatistic);

    String getPathId();

    String getPushArriveId();

    String getContainerSize();

    String getWebviewTitle();

    void enableOnResumeOnPause(boolean enable);

    void showLoadingPage();

    void hideLoadingPage();

    FeedAdContainerView getFeedAdContainer();
}
