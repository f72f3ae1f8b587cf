// Stand-in for SmartRefreshLayout 1.x api.RefreshFooter: the load-more footer of a refresh layout.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's footer declares methods.
 */
public interface RefreshFooter {
}
