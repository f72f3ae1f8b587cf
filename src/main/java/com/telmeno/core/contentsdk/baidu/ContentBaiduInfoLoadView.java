/*
 * Builds a pull-to-refresh list with a load-more footer: a SwipeRefreshLayout fills this
 * LinearLayout and holds the ListView, and the list carries one footer frame that stacks a loading
 * row (spinner plus text) and a tappable no-more row. Pulling down forwards to onRefresh of the
 * registered OnLoadListener. Scroll callbacks record the last visible position and the item count;
 * when scrolling stops with the last position showing and no load running, the footer switches to
 * its loading row and onLoadMore is called. Callers end a cycle with finishLoadMore or
 * updateFooterState, which clear the loading flag so the next stop at the bottom can load again.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DensityUtils;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Outer footer frame; its visibility hides or shows the whole footer, while loadingLayout and
     * noMoreLayout choose which row shows inside it.
     */
    private ViewGroup footerLayout;

    private View loadingLayout;
    private View noMoreLayout;

    /**
     * Position just past the last visible row, set by onScroll and compared with totalItemCount to
     * detect the bottom.
     */
    private int lastVisibleIndex;
    private int totalItemCount;
    /**
     * Blocks further onLoadMore calls until a caller clears it through finishLoadMore or
     * updateFooterState.
     */
    private boolean isLoading = false;

    private OnLoadListener loadListener;

    /**
     * Every constructor builds the same view tree through initViews.
     */
    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Creates and wires the whole hierarchy; it runs once per instance from a constructor, so
     * every view field is non-null afterwards.
     */
    private void initViews(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LinearLayout footerlayout = new LinearLayout(context);

        ProgressBar progressBar = new ProgressBar(context);
        TextView textView = new TextView(context);
        TextView textViewNoMore = new TextView(context);

        LinearLayout footerlayoutNoMore = new LinearLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);

        footerLayout = new FrameLayout(context); // 使用FrameLayout使加载圈居中显示


        // The two rows are kept in fields so the footer state methods can switch between them.
        loadingLayout = footerlayout;
        noMoreLayout = footerlayoutNoMore;

        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

        textViewNoMore.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        textViewNoMore.setTextColor(textColor);
        textViewNoMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

        footerlayout.setOrientation(HORIZONTAL);
        footerlayout.setGravity(Gravity.CENTER);
        footerlayout.setVisibility(View.GONE); // 默认隐藏

        footerlayoutNoMore.setOrientation(HORIZONTAL);
        footerlayoutNoMore.setGravity(Gravity.CENTER);
        footerlayoutNoMore.setVisibility(View.GONE); // 默认隐藏

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams param5 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams param6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 加载圈居中
        FrameLayout.LayoutParams param7 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Six dp of margin on all sides around the no-more text, converted to pixels for the
        // screen density.
        int dp6 = DensityUtils.dpToPx(6.0F);
        param3.setMargins(dp6, dp6, dp6, dp6);


        footerlayout.addView(progressBar, param1);
        footerlayout.addView(textView, param2);

        footerlayoutNoMore.addView(textViewNoMore, param3);

        // Both rows share the frame; onScrollStateChanged and updateFooterState each make one
        // visible and hide the other.
        footerLayout.addView(footerlayoutNoMore, param7);
        footerLayout.addView(footerlayout, param6); // 将加载圈放在中心位置


        // The footer is attached during construction, before any caller can reach the list through
        // getListView to set an adapter.
        listView.addFooterView(footerLayout); // 在footer中包装footerlayout
        refreshLayout.addView(listView, param5);
        this.addView(refreshLayout, param4);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long currentTimeMillis = System.currentTimeMillis();
                if (loadListener != null) {
                    loadListener.onRefresh();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804157L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // This view receives the list's scroll events itself, feeding onScroll and
        // onScrollStateChanged.
        listView.setOnScrollListener(this);

        footerlayoutNoMore.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Tapping the no-more row replays an idle scroll stop, so if the list still rests
                // at the bottom and nothing is loading, another load starts.
                onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                // Reports the click to the analytics SDK's click tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804158L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Drives the pull spinner directly; finishLoadMore and updateFooterState also call this to
     * stop it.
     */
    public void setRefreshing(boolean refresh) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshLayout.setRefreshing(refresh);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean refreshing = refreshLayout.isRefreshing();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return refreshing;
    }

    /**
     * Ends a load or refresh cycle: stops the pull spinner, allows the next load and hides the
     * whole footer.
     */
    public void finishLoadMore() {
        long currentTimeMillis = System.currentTimeMillis();
        setRefreshing(false);
        isLoading = false;
        footerLayout.setVisibility(View.GONE);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Disabling stops pull-to-refresh gestures only; load-more at the bottom still works because
     * it runs off scroll events.
     */
    public void setRefreshEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshLayout.setEnabled(enabled);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Lets callers set the adapter and items; the footer is already attached at that point.
     */
    public ListView getListView() {
        long currentTimeMillis = System.currentTimeMillis();
        ListView view = listView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    public void setLoadListener(OnLoadListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        loadListener = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Ends a load cycle differently from finishLoadMore: if a load was running, the footer stays
     * visible with the no-more row in place of the spinner; if not, the footer is hidden and the
     * pull spinner stopped.
     */
    public void updateFooterState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoading) {
            footerLayout.setVisibility(View.VISIBLE);
            noMoreLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {

            footerLayout.setVisibility(View.GONE);

            setRefreshing(false);
        }
        // Cleared in both branches so the next idle stop at the bottom can trigger a load.
        isLoading = false;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: first visible 17 with 3 visible gives 20; with totalItemCount 20 the last
        // adapter position is on screen.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long currentTimeMillis = System.currentTimeMillis();
        // All three must hold: the bottom is reached, the list is at rest and a listener is set;
        // otherwise nothing happens.
        if (totalItemCount == lastVisibleIndex && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadListener != null) {
            if (!isLoading) {

                // The flag is raised before the listener runs, so repeated idle events at the
                // bottom are ignored until the cycle ends.
                isLoading = true;
                footerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                noMoreLayout.setVisibility(View.GONE);
                loadListener.onLoadMore();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804158L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 加载更多和下拉刷新的监听
     */
    public interface OnLoadListener {

        /**
         * Called when the user pulls down; the spinner keeps turning until the caller stops it,
         * for example with finishLoadMore.
         */
        void onRefresh();

        /**
         * Called once per load cycle when the list rests at its bottom; the caller answers with
         * finishLoadMore or updateFooterState.
         */
        void onLoadMore();
    }
    public ContentBaiduInfoLoadView(Context context, @Nullable android.util.AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
