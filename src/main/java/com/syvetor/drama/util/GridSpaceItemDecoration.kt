package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：行距、列距，以及左右两边的留白
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpace: Int,
    private val columnSpace: Int,
    private val startSpace: Int,
    private val endSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed reports a negative position and gets no offset.
        if (position < 0) return
        val column = position % spanCount
        // 每列分到的左右间距之和相同，各列宽度一致
        val total = startSpace + endSpace + columnSpace * (spanCount - 1)
        val each = total / spanCount
        outRect.left = startSpace + column * (columnSpace - each)
        outRect.right = each - outRect.left
        // The first row gets no top space.
        if (position >= spanCount) outRect.top = rowSpace
    }
}
