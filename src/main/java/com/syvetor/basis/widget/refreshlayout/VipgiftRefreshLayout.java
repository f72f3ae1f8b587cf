package com.syvetor.basis.widget.refreshlayout;

/**
 * 下拉刷新布局
 */
public interface VipgiftRefreshLayout {
}
