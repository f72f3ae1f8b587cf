/*
 * Shows one news channel by getting a content fragment from the shared content provider and
 * placing it in R.id.id_dp_content. newInstance stores the channel, refresh flag and content
 * position values as arguments. onViewCreated reads them back and calls refreshData.
 * onDpFragmentReady receives a ready fragment together with a refresh Runnable and keeps both.
 * Later refreshData calls then run that Runnable instead of requesting a new fragment.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;
    private String contentPosId;
    private String contentPosName;
    private Runnable refreshFragmentRunnable;
    private Fragment dpFragment;

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channle);
        args.putBoolean(NEED_REFRESH, needRefresh);
        args.putString(CONTENT_POS_NAME, contentPosName);
        args.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay unset, and nothing is loaded.
        if (getArguments() == null) return;
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }

    // Saved state is ignored so the fragment always starts fresh.
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    public void refreshData() {
        // Reuse requires a content fragment that is still added plus a stored Runnable. If the
        // fragment was kept but never attached, this falls through to a new load.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // A null or empty channel skips the request entirely, leaving the content area empty.
        if (!TextUtils.isEmpty(channel))
            ComponentManager.getInstance().getContentProvider()
                    .loadNewsFragment(getContext(), contentPosId, channel, needRefresh, 2,
                            new ItemFragmentPairAction(this)
                    );


    }

    public Unit onDpFragmentReady(Fragment fragment, Runnable run) {
        handleDpFragmentReady(fragment, run);
        return null;
    }

    private Unit handleDpFragmentReady(Fragment fragment, Runnable run) {
        // Both values are kept here, and refreshData reuses them only while the fragment is added
        // and the Runnable is non-null.
        showDpFragment(fragment);
        refreshFragmentRunnable = run;
        return null;
    }

    private void showDpFragment(Fragment fragment) {
        // The fragment is kept even when it cannot be shown yet, which is why refreshData checks
        // isAdded before reusing it.
        dpFragment = fragment;
        // Child fragment transactions need this fragment attached to its host.
        if (isAdded()) {
            try {
                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // commitNowAllowingStateLoss swaps the content synchronously, without failing
                // after state has been saved. Any exception from the transaction is caught, and
                // dpFragment stays set.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {

            }
        } else if (getView() != null) {


        }
    }


}
