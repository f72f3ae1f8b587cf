// Stand-in for SmartRefreshLayout 1.x RefreshState: the states this small refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library defines more states, such as loading ones.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
