package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.FeedItem;
import unnamed.TimedStringHolder;

/** 百度资讯列表：内容条目用 ContentBaiduInfoItemBaiduView，广告位用 ContentBaiduInfoItemXmView */
final class ContentBaiduInfoAdapter extends BaseAdapter {
    private final List<FeedItem> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.AdRemoveListener adRemoveListener;

    void setData(List<FeedItem> items) {
        // The items are copied into this list. setData does not call notifyDataSetChanged, so
        // callers must.
        data.clear();
        data.addAll(items);
    }

    void setAdRemoveListener(ContentBaiduInfoItemXmView.AdRemoveListener listener) {
        adRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FeedItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they don't stay stable across setData.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the 0 and 1 from getItemViewType so ListView recycles only views of the same
        // kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) instanceof AdItem ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItem item = data.get(position);
        if (item instanceof AdItem) {
            // convertView is reused only when it is already the matching class; otherwise a new
            // view is created.
            ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                    ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
            view.bindItem((AdItem) item);
            return view;
        }
        ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
        view.setAdRemoveListener(adRemoveListener);
        // Every item that is not an AdItem is cast to TimedStringHolder; any other FeedItem type
        // throws ClassCastException.
        view.showAd((TimedStringHolder) item);
        return view;
    }
}
