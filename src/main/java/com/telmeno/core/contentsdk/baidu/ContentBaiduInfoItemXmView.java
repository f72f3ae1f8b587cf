/*
 * Shows one inserted feed entry at a time inside a recycled list row, keeping one BannerAdLoader
 * per FeedItem. showAd reuses or creates that item's loader, hides every other child, and asks the
 * loader to show its ad. The removal listener is handed to a loader only when the loader is
 * created. release tears down every cached loader.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.FeedItem;
import unnamed.TimedStringHolder;

/**
 * 单个广告的Item View
 */
public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    public interface AdRemoveListener {
        /**
         * 移除广告view
         */
        void onAdRemoved(FeedItem ad);
    }

    private AdRemoveListener adRemoveListener;
    // 广告容器
    private Map<FeedItem, BannerAdLoader> adViews = new HashMap<>();

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示广告
     */
    public void showAd(TimedStringHolder feedItem) {

        if (feedItem == null) {
            return;
        }
        // An item already shown in this view reuses its existing loader.
        BannerAdLoader viewHolder = adViews.get(feedItem);
        if (viewHolder == null) {
            viewHolder = new BannerAdLoader(this, feedItem);
            // Later setAdRemoveListener calls do not reach loaders that already exist.
            viewHolder.setListener(adRemoveListener);
            adViews.put(feedItem, viewHolder);
        }


        View adView = viewHolder.getAdView();
        // Hides every child except this item's ad view; that view's own visibility is left to
        // ensureAdShown.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (adView != childAt) {
                if (childAt != null && childAt.getVisibility() != View.INVISIBLE) {
                    childAt.setVisibility(View.INVISIBLE);
                }
            }
        }
        viewHolder.ensureAdShown();
    }

    public void setAdRemoveListener(AdRemoveListener adRemoveListener) {
        this.adRemoveListener = adRemoveListener;
    }

    /**
     * Called from the fragment's onDestroy for each attached row.
     */
    public void release() {
        if (adViews != null) {
            Iterator<FeedItem> it = adViews.keySet().iterator();
            while (it.hasNext()) {
                FeedItem ad = it.next();
                BannerAdLoader adViewHolder = adViews.get(ad);
                if (adViewHolder != null) {
                    adViewHolder.release();
                }
            }
            adViews.clear();
            // With the map set to null, the check above turns a second release call into a no-op.
            adViews = null;
        }
        adRemoveListener = null;
    }
}
