package com.syvetor.drama.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记内容列表：已有内容在前，本次要加入的内容排在最后
 */
public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {
    private final List<NoteContentBean> contents = new ArrayList<>();

    /**
     * Replaces the whole list; null data leaves it empty. addedContent goes last unless equals()
     * finds it already in data, in which case it keeps its existing place.
     */
    public void setDataAndNotify(List<NoteContentBean> data, NoteContentBean addedContent) {
        contents.clear();
        if (data != null) {
            contents.addAll(data);
        }
        if (addedContent != null && !contents.contains(addedContent)) {
            contents.add(addedContent);
        }
        // Full refresh, so there are no per-item change animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_content, parent, false);
        return new NoteContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteContentViewHolder holder, int position) {
        NoteContentBean content = contents.get(position);
        holder.contentTv.setText(content.getContent());
        holder.urlTv.setText(content.getUrl());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
