/*
 * Shows a row of tabs over a ViewPager, with the tab list supplied by the shared content provider
 * instead of local data. onViewCreated binds the views and may size a status-bar spacer, depending
 * on the flag newInstance stores. It then requests the tab configuration and passes a
 * FragmentListAction that holds this fragment. onTabsLoaded passes the received strings to
 * buildTabs, which turns each usable entry into a TabInfo with its own page fragment and attaches
 * a new TabPagerAdapter. buildTabs uses viewPager and newTopTab, which are only set in
 * onViewCreated.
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
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.ConfigItem;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.BuildConfigProvider;
import unnamed.StatusBarUtils;

public class TabBaiduNewsFragment extends LayoutBaseFragment {

    /**
     * The current TabPagerAdapter shares this list by reference and reads it for count, pages and
     * titles. Each non-null tab list clears and refills it just before a fresh adapter is
     * attached.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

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
        View mViewDivider = view.findViewById(R.id.v_divider);
        // The spacer is resized only when the fragment was created with topMarginStatusBar set to
        // true.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View mStatusBar = view.findViewById(R.id.status_bar);
            mStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getHostActivity());
        }
        mViewDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        ConfigItem configItem = new ConfigItem();
        configItem.value = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request pairs a fixed value with a key read from the build configuration provider.
        configItem.key = BuildConfigProvider.getInstance().getBuildConfig().getBuildConfig();
        ComponentManager.getInstance().getContentProvider()
                .loadTabConfig(getContext(), configItem, new FragmentListAction(this));
    }

    public static TabBaiduNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabBaiduNewsFragment newInstance(boolean topMarginStatusBar) {
        TabBaiduNewsFragment fragment = new TabBaiduNewsFragment();
        Bundle args = new Bundle();
        // This key must match the one onViewCreated reads, or the flag falls back to false.
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    public Unit onTabsLoaded(List<String> tabs) {
        buildTabs(tabs);
        return null;
    }

    private Unit buildTabs(List<String> tabs) {
        // A null list leaves the current tabs and adapter as they are.
        if (tabs != null) {
            SHOW_TABS.clear();
            for (String tab : tabs) {
                // only entries carrying both a title and a channel become tabs
                if (tab.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // String.split treats the separator as a regular expression. arr[0] becomes
                    // the title and arr[1] the channel, and any further pieces are ignored.
                    String[] arr = tab.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    TabInfo tabInfo = new TabInfo(arr[0], arr[1]);
                    // Each page fragment is built once here and kept on its TabInfo, so the
                    // adapter returns these same instances.
                    tabInfo.fragment = TabBaiduNewsItemFragment.newInstance(tabInfo.channel, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(tabInfo);
                }
            }
            TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(adapter);
            // The limit is based on the raw input count. Five entries keep up to four pages alive
            // on each side of the current one. An empty list gives -1, which ViewPager raises to
            // its default of 1.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);
            // This runs after setAdapter so the TabLayout creates one tab per page, each titled by
            // getPageTitle.
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    public static class TabInfo {

        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabs) {
            // Pages go into the host fragment's child fragment manager, so they follow the host's
            // lifecycle.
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
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }
    }
}
