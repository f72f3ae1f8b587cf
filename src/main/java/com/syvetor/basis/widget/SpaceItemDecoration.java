package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距：首项左侧 start，相邻项之间 space，末项右侧 end
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int start;
    private final int space;
    private final int end;

    public SpaceItemDecoration(int start, int space, int end) {
        this.start = start;
        this.space = space;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1) and gets space on its left.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Example with start 16, space 8, end 16 and 3 items: left offsets are 16, 8, 8 and right
        // offsets are 0, 0, 16.
        outRect.left = position == 0 ? start : space;
        outRect.right = position == count - 1 ? end : 0;
    }
}
