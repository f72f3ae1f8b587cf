/*
 * Displays a scrolling feed in which each loaded content item becomes an AdItem, and a
 * TimedStringHolder entry is inserted after every group of three items. initData reads a
 * ContentConfig from the arguments and starts loading through ContentInitializer with this
 * fragment as the listener. onLoaded stores the provider and channels, then requests content for
 * the first channel. onLoadedContent appends the results to mInfoData and pushes that list to the
 * adapter. Pull-to-refresh and load-more both call onLoaded again with the stored provider and
 * channels, so an earlier onLoaded call must have stored them.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastUtils2;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.ProviderLoadListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentInitializer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.FeedItem;
import unnamed.TimedStringHolder;
import unnamed.ViewUtils3;

public final class ContentBaiduInfoFragment extends BaseFragment
        implements LoadingAware, ProviderLoadListener, ContentLoadListener {

    /**
     * Number of content items between two inserted entries; mCount counts up to this value.
     */
    private static final int BAIDU_COUNT = 3;
    private static final String[] XM_AD_POSITION = {};

    private ContentBaiduInfoLoadView mLoadView;
    private ListView mListView;
    private ContentBaiduInfoAdapter mAdapter;
    private List<FeedItem> mInfoData; //信息数据集合

    private List<String> mChannels;
    private FragmentProvider mLoader;
    private String mContentId;
    private StateListener mPluginViewState;
    /**
     * Counts content items added since the last inserted entry. It carries over between pages, so
     * one group can span two loads, and it is reset after each insertion and on refresh.
     */
    private int mCount = 0;
    /**
     * Index into XM_AD_POSITION for the next inserted entry; it is advanced on every insertion and
     * wrapped back into range.
     */
    private int mAdIdIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // mContentId is set only when a ContentConfig is stored under this key; otherwise it
            // stays null and loadData returns without loading anything.
            Serializable ser = arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ser instanceof ContentConfig) {
                ContentConfig contentConfig = (ContentConfig) ser;
                mContentId = contentConfig.contentPosId;
                mAdIdIndex = 0;
            }
        }

        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        // initSetup uses mLoadView and mListView, so initView must already have assigned them.
        initSetup();
    }

    private void initSetup() {
        loadData();
        // Both callbacks reuse the provider and channels saved by the most recent onLoaded call.
        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.OnLoadListener() {

            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void onRefresh() {
                // Restarts grouping so the refreshed list inserts its first entry after three
                // items; onLoadedContent clears the old list because the view is still refreshing.
                mCount = 0;
                onLoaded(mLoader, mChannels);
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the data, such as footer rows, are only tracked and not
                // dispatched.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                FeedItem infoData = mInfoData.get(position);
                // Only AdItem rows forward the click; inserted TimedStringHolder rows are not
                // forwarded here.
                if (infoData instanceof AdItem) {
                    ((AdItem) infoData).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    private void loadData() {
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }

        // The built request reports back to this fragment's listener callbacks.
        ContentInfo2 contentInfo = ContentInfo2.builder(mContentId)
                .loadListener(this).build();

        ContentInitializer.getInstance().showInfo(requireActivity(), contentInfo);
    }

    @Override
    protected void initView() {
        mLoadView = findViewById(R.id.content_sdk_content_layout);
        mListView = mLoadView.getListView();
        // Kept hidden until the first content arrives; onLoadedContent shows it.
        ViewUtils3.hide(mLoadView);
    }

    @Override
    public void onDestroy() {
        if (mListView != null) {
            // Releases only the item views currently attached as list children.
            for (int i = 0; i < mListView.getChildCount(); i++) {
                View child = mListView.getChildAt(i);
                if (child instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) child).release();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLoaded(@NonNull FragmentProvider loader, List<String> channels) {
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        // With no channels nothing is requested; otherwise only the first channel is loaded.
        if (channels == null || channels.isEmpty()) {
            return;
        }

        mLoader.loadContent(channels.get(0), this);
    }

    @Override
    public void onLoadedContent(String contentId, List<ContentInfo> contentInfoList) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils3.show(mLoadView);
            // The list is cleared only for a refresh response, so load-more appends to existing
            // data.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (contentInfoList != null && !contentInfoList.isEmpty()) {
                for (int i = 0; i < contentInfoList.size(); i++) {
                    ContentInfo contentInfo = contentInfoList.get(i);

                    mInfoData.add(new AdItem(contentInfo));
                    // an ad entry is inserted after every BAIDU_COUNT content items
                    mCount++;
                    // Example: if mCount is 2 after an earlier page, the next item makes it 3, so
                    // one TimedStringHolder follows that item and mCount goes back to 0.
                    if (mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        TimedStringHolder infoData = new TimedStringHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(infoData);
                        mCount = 0;
                    }
                }
                // This runs on every non-empty load and replaces the previous listener. It removes
                // only TimedStringHolder entries, then re-sets and refreshes the adapter data.
                mAdapter.setAdRemoveListener(new ContentBaiduInfoItemXmView.AdRemoveListener() {
                    @Override
                    public void onAdRemoved(FeedItem ad) {
                        // The lock is the anonymous listener object, not the fragment.
                        synchronized (this) {
                            if (ad instanceof TimedStringHolder) {
                                if (mInfoData.remove(ad)) {
                                    mAdapter.setData(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The footer is finished even when the result list is null or empty.
        mLoadView.finishLoadMore();
    }

    @Override
    public void onLoadedContentError(String error) {
        // A toast is shown only while refreshing; during load-more only the footer state changes.
        if (mLoadView.isRefreshing()) {
            ToastUtils2.show(requireContext(), error);
        }
        mLoadView.updateFooterState();
    }

    @Override
    public void onLoadedError(String errorMessage) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateFooterState();
    }

    @Override
    public void setLoading(StateListener mPluginViewState) {
        // Stores the listener that onLoadedContent and onLoadedError report loading state to.
        this.mPluginViewState = mPluginViewState;
    }

}
