/*
 * Shows a strip of news channel tabs above a ViewPager, one page per channel. An instance
 * initializer fills GREEN_TABS with eleven title and channel pairs, each decoded through
 * StringDecoder. Each time the view is created, SHOW_TABS is refilled from GREEN_TABS, and every
 * entry gets a new TabNewsItemFragment for its channel with refresh turned on. TabPagerAdapter
 * holds SHOW_TABS by reference and serves each page's prepared fragment and title;
 * setupWithViewPager then builds the tabs from those titles. A boolean argument set by newInstance
 * decides whether a placeholder view is sized to the system status bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils;

public class TabNewsFragment extends LayoutBaseFragment {

    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * Fixed tab definitions, built once per instance; only copies of its entries reach the
     * adapter, through SHOW_TABS.
     */
    private final List<TabItem> GREEN_TABS = new ArrayList<>();

    /**
     * The adapter keeps this exact list, so whatever onViewCreated puts here is what the pager and
     * tab strip show.
     */
    private final List<TabItem> SHOW_TABS = new ArrayList<>();

    {
        // Runs for every new instance before the constructor body, so each fragment starts with
        // its own eleven entries.
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static TabNewsFragment newInstance() {
        // Delegates with false, so this default instance never resizes the status bar placeholder.
        return newInstance(false);
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);

        View vDivider = view.findViewById(R.id.v_divider);

        // The placeholder keeps its inflated height unless arguments exist and the flag read below
        // is true; a missing key reads as false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean topMarginStatusBar = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (topMarginStatusBar) {
                // Size the placeholder view to the system status bar height
                View status_bar = view.findViewById(R.id.status_bar);
                status_bar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            }
        }

        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        // Clearing first keeps SHOW_TABS at the size of GREEN_TABS when the view is recreated,
        // instead of appending a second set of eleven.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);

        // Every view creation assigns new page fragments, so each entry's fragment is set before
        // the adapter is attached below.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabItem tab = SHOW_TABS.get(i);
            tab.fragment = TabNewsItemFragment.newInstance(tab.channel,true);
        }


        // The adapter is built on this fragment's child fragment manager, so page fragments are
        // tied to this fragment's lifecycle.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(tabPagerAdapter);
        // Tabs are created from getPageTitle, and selecting a tab moves the pager, or the other
        // way round.
        newTopTab.setupWithViewPager(viewPager);
    }

    /**
     * FragmentStatePagerAdapter asks getItem for a page only when that page needs a fragment, and
     * saves state for pages it removes; here getItem hands back the fragment already built in
     * onViewCreated rather than making one.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabItem> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabItem> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to getCount() minus one; the fragment was assigned in
            // onViewCreated before this adapter existed.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabItem> getTabs() {
            return tabs;
        }
    }

    /**
     * Stores the flag under a decoded key; onViewCreated reads a boolean under its own decoded
     * key, defaulting to false.
     */
    public static TabNewsFragment newInstance(boolean topMarginStatusBar) {
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plain holder; fragment stays null until onViewCreated assigns it.
     */
    public static class TabItem {

        public String title;
        public Fragment fragment;
        public String channel;

        public TabItem(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }
}
