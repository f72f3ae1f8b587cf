/*
 * Callback invoked with the refresh layout that triggered a refresh.
 */
package com.syvetor.basis.widget.refreshlayout;

import androidx.annotation.NonNull;

public interface OnRefreshListener {
    void onRefresh(@NonNull VipgiftRefreshLayout refreshlayout);
}
