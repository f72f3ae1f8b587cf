/*
 * A vertical, non-reversed list layout manager that reports no vertical scrolling, so the list
 * never scrolls itself.
 */
package com.syvetor.drama.innerbuy

import android.content.Context

class UserCommentLinearLayoutManager internal constructor(context: Context?) : androidx.recyclerview.widget.LinearLayoutManager(context,1,false) {
  override fun canScrollVertically(): Boolean=false
}
