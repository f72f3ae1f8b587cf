package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

/**
 * 笔记内容行：摘录文字和来源网址
 */
public class NoteContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so the adapter can bind these directly.
     */
    final TextView contentTv;
    final TextView urlTv;

    public NoteContentViewHolder(@NonNull View itemView) {
        super(itemView);
        contentTv = itemView.findViewById(R.id.note_content_tv);
        urlTv = itemView.findViewById(R.id.note_url_tv);
    }

    /** 闪烁提示新加入的内容 */
    public void startFlickerAnimate() {
        // Alpha goes 1 → 0.3 → 1 over 500 ms. repeatCount 1 plays it twice, about 1 s in total.
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, View.ALPHA, 1f, 0.3f, 1f);
        animator.setDuration(500);
        animator.setRepeatCount(1);
        animator.start();
    }
}
