/*
 * Keeps a newest-first list of search tags and shows it as a row of styled, clickable text views
 * inside a FlowLayout. The string list changes at once on the calling thread, but each matching
 * view change is posted to the view's message queue, so tagList can run ahead of the child views
 * until those runnables execute. setTagList rebuilds every child from the list. addTag puts one
 * tag in front, rejects blank and duplicate tags, and keeps at most ten by dropping the last one.
 * Each TagTextView keeps the listener that was current when it was created, so
 * setOnTagClickListener should come before tags are set or added.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimensionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchFlowLayout extends FlowLayout {
    /**
     * Tag strings, newest at index 0. Copy-on-write lists let the duplicate scan in addTag iterate
     * without a ConcurrentModificationException, even if the list changes meanwhile.
     */
    private List<String> tagList = new CopyOnWriteArrayList<>();
    /**
     * Holds views in the same order as tagList. It is changed only inside posted runnables, in the
     * same order as the child views, so index i here matches child index i once the queue has
     * drained.
     */
    private List<SearchFlowLayout.TagTextView> tagViews = new CopyOnWriteArrayList<>();
    private SearchFlowLayout.OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Inserts at index 0 in both tagViews and the children, so the newest tag shows first and the
     * two orders stay aligned.
     */
    private void addTagView(String tag) {
        SearchFlowLayout.TagTextView tagTextView = new SearchFlowLayout.TagTextView(getContext(), tag, getOnTagClickListener());
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    /**
     * Does a full rebuild: it drops all children and creates one view per tagList entry, in list
     * order. For example, ["a","b"] gives child 0 "a" and child 1 "b".
     */
    private void refreshTagViews() {
        tagViews.clear();
        removeAllViews();
        int size = tagList.size();
        for (int i = 0; i < size; i++) {
            String tagValue = tagList.get(i);
            TagTextView tagTextView = new TagTextView(getContext(), tagValue, getOnTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    private void removeTagView(SearchFlowLayout.TagTextView tagTextView) {
        removeView(tagTextView);
    }

    public SearchFlowLayout.OnTagClickListener getOnTagClickListener() {
        return tagClickListener;
    }

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * A null argument is ignored and the current tags stay. An empty list clears them. The
     * contents are copied into tagList, so later edits to the caller's list are not picked up, and
     * the views are rebuilt only when the posted runnable runs.
     */
    public void setTagList(List<String> flowLayoutTagList) {
        if (flowLayoutTagList == null)
            return;
        tagList.clear();
        tagList.addAll(flowLayoutTagList);
        post(this::refreshTagViews);
    }

    public void setOnTagClickListener(SearchFlowLayout.OnTagClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;
    }

    public boolean addTag(String flowLayoutTag) {
        // Rejects null, empty and whitespace-only input. For example, "  " trims to length 0 and
        // returns false.
        if (TextUtils.isEmpty(flowLayoutTag) || flowLayoutTag.trim().length() == 0) {
            return false;
        }
        // The duplicate check uses exact, case-sensitive equals, so "Drama" and "drama" are both
        // kept.
        for (String tag : tagList) {
            if (flowLayoutTag.equals(tag)) {
                return false;
            }
        }
        int tagStoredSize = tagList.size();
        // keep at most 10 tags: drop the oldest one before adding a new one
        if (tagStoredSize >= 10) {
            tagList.remove(tagStoredSize - 1);
            // The size read before the removal is used inside the runnable, so that the same last
            // position is removed from tagViews. With ten tags, index 9 goes from the strings now
            // and from the views later.
            post(() -> {
                TagTextView pastTag = tagViews.remove(tagStoredSize - 1);
                if (pastTag != null) {
                    removeTagView(pastTag);
                }
            });
        }
        // Returns true as soon as the string is stored, even though its view appears only after
        // the posted runnable runs.
        tagList.add(0, flowLayoutTag);
        post(() -> addTagView(flowLayoutTag));
        return true;
    }

    /**
     * Text view shown as one tag chip. The constructors without a tag or listener only apply the
     * style, so such a view has no text and ignores clicks.
     */
    static class TagTextView extends AppCompatTextView {
        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, String flowLayoutTag, SearchFlowLayout.OnTagClickListener onTagClickListener) {
            super(context);
            bind(flowLayoutTag, onTagClickListener);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        private void applyStyle() {
            setTextColor((Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            // Horizontal padding comes from gz_dp_8 and vertical padding from gz_dp_4, resolved to
            // pixels through DimensionUtils.
            setPadding(DimensionUtils.getPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_4),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_4));
            Drawable onLoanBackground = AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff);
            setBackground(onLoanBackground);
        }

        /**
         * The style is applied first. A click listener is installed only when one is given; it
         * reports the tag string captured here and then passes the view to the analytics tracker.
         * A null tag leaves the text unset.
         */
        private void bind(String flowLayoutTag, SearchFlowLayout.OnTagClickListener onTagClickListener) {
            applyStyle();
            if (onTagClickListener != null) {
                setOnClickListener(view -> {
                    onTagClickListener.onTagClick(flowLayoutTag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            if (flowLayoutTag != null) {
                setText(flowLayoutTag);
            }
        }
    }
}
