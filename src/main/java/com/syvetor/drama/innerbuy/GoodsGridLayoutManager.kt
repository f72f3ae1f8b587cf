/*
 * A three-column grid layout manager that reports no vertical scrolling, so the grid never scrolls
 * itself.
 */
package com.syvetor.drama.innerbuy

import android.content.Context

class GoodsGridLayoutManager internal constructor(context: Context?) : androidx.recyclerview.widget.GridLayoutManager(context,3) {
  override fun canScrollVertically(): Boolean=false
}
