package com.syvetor.drama.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表：每行一个笔记标题和条数，点击选中该笔记
 */
public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {
    private final List<NoteBean> notes = new ArrayList<>();
    /**
     * Null until set; clicks do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Copies into the adapter's own list, so later changes to data show only after the next call.
     * null clears the list.
     */
    public void setDataAndNotify(List<NoteBean> data) {
        notes.clear();
        if (data != null) {
            notes.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        NoteBean note = notes.get(position);
        holder.titleTv.setText(note.getTitle());
        // A null contents list shows 0.
        int count = note.getContents() == null ? 0 : note.getContents().size();
        holder.countTv.setText(String.valueOf(count));
        // The listener is read at click time, so one set after binding still fires. The note
        // passed is the one bound to that row.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(note);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(NoteBean data);
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class NoteViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView countTv;

        NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.note_title_tv);
            countTv = itemView.findViewById(R.id.note_count_tv);
        }
    }
}
