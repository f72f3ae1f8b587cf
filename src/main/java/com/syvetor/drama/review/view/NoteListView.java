/*
 * Shows either a list of notes or the contents of one note, together with a content item to be
 * added to the chosen note. setDialogBean picks the starting mode. In list mode, clicking a note
 * copies it into currentNote with the added item appended, loads the content list, and slides the
 * note list out while the content list slides in, then switches to content mode. switchShowType
 * swaps which RecyclerView is visible and reports the mode to the callback, while hide and show
 * move the whole view vertically.
 */
package com.syvetor.drama.review.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.base.decoration.RecycleViewDivider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ScreenUtils2;
import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.adapter.NoteListAdapter;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteListDialogBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteListView extends FrameLayout {

    public NoteListView(@NonNull Context context) {
        this(context, null);
    }

    private TextView titleTv;
    private RecyclerView noteListRv;
    private RecyclerView noteContentRv;
    private NoteListAdapter noteListAdapter;
    private NoteContentListAdapter noteContentAdapter;
    /**
     * A copy of the shown note with addedContent appended. It is null until a note has been shown.
     */
    private NoteBean currentNote;
    private NoteListViewCallBack callBack;
    /**
     * Taken from the last bean passed to setDialogBean and used when a note is clicked.
     */
    private NoteContentBean addedContent;

    private ObjectAnimator listSlideOutAnimator;
    private ObjectAnimator contentSlideInAnimator;
    private AnimatorSet slideAnimatorSet;

    /**
     * Builds a new NoteBean rather than changing note, so the caller's note keeps its own contents
     * list, though the items in both lists are the same objects. For example, a note with two
     * items gives currentNote three items, with the added one last. A null or empty list gives
     * just the added one.
     */
    private void buildCurrentNote(@NonNull NoteBean note, @NonNull NoteContentBean addedContent) {
        currentNote = new NoteBean();
        currentNote.setId(note.getId());
        currentNote.setTitle(note.getTitle());

        currentNote.setCreateTime(note.getCreateTime());
        currentNote.setUpdateTime(note.getUpdateTime());

        List<NoteContentBean> contents = new ArrayList<>();
        List<NoteContentBean> oldContents = note.getContents();
        if (null != oldContents && !oldContents.isEmpty()) {
            contents.addAll(oldContents);
        }

        contents.add(addedContent);
        currentNote.setContents(contents);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates into this view, so the findViewById calls below only work after it.
        inflate(getContext(), R.layout.layout_note_list, this);
        titleTv = findViewById(R.id.title_tv);
        noteListRv = findViewById(R.id.note_list_rv);
        this.noteContentRv = findViewById(R.id.note_content_list_rv);
        setupRecyclerViews();
    }

    private void showNoteList(List<NoteBean> noteList) {
        // The title is set even when there is nothing to list. A null or empty list leaves the
        // adapter holding whatever it held before.
        titleTv.setText(AppContext.getApplication().getString(R.string.select_note));
        if (null == noteList || noteList.isEmpty()) {
            return;
        }

        noteListAdapter.setDataAndNotify(noteList);
    }

    /**
     * Example: with range 2000, extent 800 and offset 1200, the check is 2000 >= 2000, so the list
     * counts as at the bottom.
     */
    private boolean isScrolledToBottom(RecyclerView recyclerView) {
        int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
        if (computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange) {
            // 滚动到底
            return true;
        }

        return false;
    }

    private void setupRecyclerViews() {
        // One divider instance, with its sizes converted from dp to pixels, is shared by both
        // lists.
        RecycleViewDivider itemDecoration = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                ScreenUtils2.dp2px(1.0F), ScreenUtils2.dp2px(16.0F), ScreenUtils2.dp2px(16.0F),
                getContext().getColor(R.color.color_F7F7F7));

        noteListAdapter = new NoteListAdapter();
        noteListRv.setAdapter(noteListAdapter);
        noteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        noteListRv.addItemDecoration(itemDecoration);
        noteListRv.setHasFixedSize(true);
        noteListAdapter.setOnItemClickListener(data -> onNoteClicked(data));

        noteContentAdapter = new NoteContentListAdapter();
        noteContentRv.setAdapter(noteContentAdapter);
        noteContentRv.addItemDecoration(itemDecoration);
        noteContentRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles at the bottom, the last item's holder flickers. The
                    // holder is null if that position is not currently laid out.
                    if (isScrolledToBottom(noteContentRv)) {
                        NoteContentViewHolder target = (NoteContentViewHolder) noteContentRv
                                .findViewHolderForAdapterPosition(noteContentAdapter.getItemCount() - 1);
                        if (target != null) {
                            target.startFlickerAnimate();
                        }
                    }
                }
            }
        });
    }

    /**
     * A note with an empty title keeps whatever title was shown before. The adapter gets the
     * note's own contents and the added item separately, while currentNote holds them combined.
     */
    private void showNote(@NonNull NoteBean note, @NonNull NoteContentBean addedContentBean) {
        String noteTitle = note.getTitle();
        if (!TextUtils.isEmpty(noteTitle)) {
            titleTv.setText(noteTitle);
        }

        buildCurrentNote(note, addedContent);
        noteContentAdapter.setDataAndNotify(note.getContents(), addedContentBean);
    }

    private void onNoteClicked(NoteBean note) {
        showNote(note, addedContent);
        startSlideAnimation();
    }

    private void startSlideAnimation() {
        // The content list becomes visible before the slide starts, so both lists are on screen
        // while it runs.
        noteContentRv.setVisibility(VISIBLE);
        if (null == slideAnimatorSet) {
            // The set is built once and reused. Its distances come from noteListRv's width at that
            // first build: the list moves from 0 to minus that width, and the content list from
            // that width to 0, both over 500 ms.
            listSlideOutAnimator = ObjectAnimator.ofFloat(noteListRv,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 0, -noteListRv.getWidth());
            contentSlideInAnimator = ObjectAnimator.ofFloat(noteContentRv,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), noteListRv.getWidth(), 0);
            slideAnimatorSet = new AnimatorSet();
            slideAnimatorSet.playTogether(listSlideOutAnimator, contentSlideInAnimator);
            slideAnimatorSet.setDuration(500);
            slideAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Resets the list's offset so that it is back in place if list mode is shown
                    // again.
                    noteListRv.setTranslationX(0);
                    switchShowType(NoteListDialogBean.SHOW_CONTENT);
                }
            });
        }

        slideAnimatorSet.start();
    }

    public NoteBean getCurrentNote() {
        return currentNote;
    }

    public void setCallBack(NoteListViewCallBack callBack) {
        this.callBack = callBack;
    }

    public NoteListViewCallBack getCallBack() {
        return callBack;
    }

    public void setDialogBean(@NonNull NoteListDialogBean dialogBean) {
        addedContent = dialogBean.getAddedContent();
        // addedContent is saved first so that a later click in list mode appends the right item.
        // Content mode needs a non-null selected note.
        if (NoteListDialogBean.SHOW_LIST == dialogBean.getShowType()) {
            showNoteList(dialogBean.getNoteList());
            switchShowType(NoteListDialogBean.SHOW_LIST);
        } else if (NoteListDialogBean.SHOW_CONTENT == dialogBean.getShowType()) {
            showNote(dialogBean.getSelectedNote(), dialogBean.getAddedContent());
            switchShowType(NoteListDialogBean.SHOW_CONTENT);
        }
    }

    public void switchShowType(int showType) {
        switch (showType) {
            case NoteListDialogBean.SHOW_LIST: {
                noteListRv.setVisibility(VISIBLE);
                noteContentRv.setVisibility(GONE);

                // The callback fires only for the two known modes, and only after the visibility
                // has changed.
                if (null != callBack) {
                    callBack.onShowTypeChanged(showType);
                }

                break;
            }

            case NoteListDialogBean.SHOW_CONTENT: {
                noteListRv.setVisibility(GONE);
                noteContentRv.setVisibility(VISIBLE);

                // The target position equals the item count, so the list scrolls toward its end.
                noteContentRv.smoothScrollToPosition(noteContentAdapter.getItemCount());

                if (null != callBack) {
                    callBack.onShowTypeChanged(showType);
                }

                break;
            }
        }
    }

    public void hide() {
        // Slides the whole view down by 360 dp over 500 ms without changing its visibility. show
        // returns it to its laid-out position.
        animate().setDuration(500).translationY(ScreenUtils2.dp2px(360.0F));
    }

    public void show() {
        animate().setDuration(500).translationY(0);
    }

    /**
     * Receives the new mode after each switch, including the switch at the end of the slide
     * animation.
     */
    public interface NoteListViewCallBack {
        void onShowTypeChanged(int showType);
    }
}
