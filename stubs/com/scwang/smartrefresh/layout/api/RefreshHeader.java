// Stand-in for SmartRefreshLayout 1.x api.RefreshHeader: a header view that follows the refresh state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's header interface has more callbacks.
 */
public interface RefreshHeader {
    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
