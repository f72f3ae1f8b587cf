/*
 * Fills one channel page with a fragment obtained from the Dp component of ComponentManager.
 * newInstance stores the channel and a refresh flag as arguments; onViewCreated reads them and
 * asks loadDpFragment for a fragment, passing a callback. The callback hands the fragment to
 * showDpFragment, which configures it with needRefresh and then swaps it into the id_dp_content
 * container. If this fragment is no longer added when the callback runs, nothing is inserted.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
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

import unnamed.Callback2;
import unnamed.DpParams;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys used by both newInstance and onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Assigned in onViewCreated before the load starts, and read later in showDpFragment.
     */
    private boolean needRefresh;

    private boolean hasDoneReplaceDpRefresh;
    private int retryCount;

    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channle);
        args.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Runs from the load callback, possibly after this fragment has left its host; isAdded is
     * checked first because getChildFragmentManager throws when the fragment is not attached.
     */
    private void showDpFragment(Fragment dpFragment) {
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Configured before the transaction, so the fragment has its settings when it
                // attaches.
                ComponentManager.getInstance().getDpComponent().configDpFragment(dpFragment, needRefresh, 1);

                // Executes at once without throwing if state is already saved; replace removes any
                // fragment already in the container, so a repeated callback leaves only the newest
                // one.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        } else {
            // Not added but still holding a view returns without logging; only the case with no
            // view at all is logged.
            if (getView() != null) {
                return;
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    /**
     * The body is empty and does not call super, so state handed in before the fragment is added
     * is not applied.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no load starts and the container stays empty.
        if (getArguments() == null) {
            return;
        }

        String channelName = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null));

        // The callback may run during or after this call; showDpFragment checks attachment again
        // in either case.
        ComponentManager.getInstance().getDpComponent().loadDpFragment(
                getContext(),
                channelName,
                new DpParams("", ""),
                new Callback2<Fragment, Unit>() {
                    @Nullable
                    @Override
                    public Unit invoke(Fragment fragment) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), TabNewsItemFragment.this + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        showDpFragment(fragment);
                        return null;
                    }
                });

    }

}
