/*
 * Builds a tab screen: a single-row grid of tab buttons in a RecyclerView above a ViewPager, where
 * each tab is backed by a fragment. initData assembles the tabs list from four fragments obtained
 * through ARouter plus an optional news fragment. The same list is handed to both the tab adapter
 * and the pager adapter, and a clicked grid position is passed straight to the pager as the page
 * index. Selection state lives in each TabItem's selected flag, and both tab clicks and page
 * swipes go through refreshTabUI, which flips those flags and redraws only the cells that changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentPage;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityHelper;
import unnamed.EnvironmentDetector;
import unnamed.GiftConstants;

/**
 * Registers this fragment with ARouter under this path, so it can be built by route in the same
 * way it builds its own page fragments.
 */
@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    /**
     * The order of this list sets both the column order of the grid and the page order of the
     * pager. The adapter renders these same TabItem objects, so flipping their selected flag in
     * place, followed by notifyItemChanged, is enough to update a cell.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityHelper.setupActivity(getHostActivity());
        // initView must run before initData, because initData uses viewPager and rlTab straight
        // away.
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // navigation() returns the fragment instance registered under the decoded route, and the
        // cast requires it to be a LayoutBaseFragment. Its URL extra is the host for the current
        // environment plus a decoded suffix. Its two boolean extras are false then true, the
        // reverse of the three later ARouter tabs.
        LayoutBaseFragment tqFragment = (LayoutBaseFragment) ARouter.getInstance().build(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        TabItem<LayoutBaseFragment> tqTabItem = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}), tqFragment);
        // TabAdapter shows one of these two drawables, depending on the item's selected flag.
        tqTabItem.selectedIcon = R.drawable.review2_tab_look_tq_select;
        tqTabItem.unselectedIcon = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tqTabItem);

        LayoutBaseFragment ysFragment = (LayoutBaseFragment) ARouter.getInstance().build(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> ysTabItem = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}), ysFragment);
        ysTabItem.selectedIcon = R.drawable.review2_tab_look_ys_select;
        ysTabItem.unselectedIcon = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(ysTabItem);
        // The news tab is added only when configTextAA is non-empty and neither channel check
        // reports true. This makes the tab count four or five and shifts the later tabs: mw sits
        // at index 2 without the news tab and at index 3 with it.
        if(!TextUtils.isEmpty(GiftConstants.configTextAA) && !(EnvironmentDetector.isBlockedChannelOne(getContext()) || EnvironmentDetector.isBlockedChannelTwo(getContext()))) {
            TabItem<LayoutBaseFragment> newsTabItem = new TabItem<>(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            newsTabItem.selectedIcon = R.drawable.review2_tab_look_sj_select;
            newsTabItem.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(newsTabItem);
        }

        LayoutBaseFragment mwFragment = (LayoutBaseFragment) ARouter.getInstance().build(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> mwTabItem = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}), mwFragment);
        mwTabItem.selectedIcon = R.drawable.review2_tab_look_mw_select;
        mwTabItem.unselectedIcon = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(mwTabItem);

        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance().build(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> wdTabItem = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}), wdFragment);
        wdTabItem.selectedIcon = R.drawable.review2_tab_look_wd_select;
        wdTabItem.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(wdTabItem);

        // There is one grid column per tab, so every tab sits in one row; five tabs give five
        // columns. The span count is read only here, so this line must come after the last
        // tabs.add.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The adapter starts with an empty list, so this first diff simply inserts every tab.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                // Identity here is full equality, which includes the mutable selected flag. In any
                // later diff, a tab whose selection changed would be treated as a different item
                // rather than a changed one.
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });


        // The child fragment manager makes the page fragments owned by this fragment rather than
        // by its activity.
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // With a limit of tabs.size() - 1, every page is within range of any current page. For
        // example, five tabs give a limit of 4, so a page built once is kept as tabs switch.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach this point, which keeps the grid highlight in step with the visible
                // page.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Grid clicks use setCurrentItem, so both the pager and the highlight follow the tapped
        // position.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> setCurrentItem(position));
        // Every TabItem starts with selected set to false, so this call is what first highlights
        // tab 0.
        setCurrentItem(0);
    }


    /**
     * Walks all tabs and notifies only those whose flag actually changes. Going from 0 to 2 with
     * five tabs sends two notifications, turning 0 off and 2 on. A position outside the list
     * leaves no tab selected. A null payload leads to a full rebind through convert, not
     * convertPayloads.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Calls refreshTabUI directly rather than relying on onPageSelected, so the highlight updates
     * even when the pager reports no page change.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Binds each TabItem to a cell showing a title, a colour chosen by selection, and an icon
     * chosen by selection.
     */
    private final static class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            // The text colour comes from one of two decoded colour strings. Color.parseColor
            // throws IllegalArgumentException if the chosen string is not a colour it accepts.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }
    }

    /**
     * Pairs a fragment with its title, its two icons and its selection flag, and exposes the
     * fragment and title through the FragmentPage accessors.
     */
    private final static class TabItem<T extends BaseFragment> implements FragmentPage {
        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int unselectedIcon;
        public final String title;
        private final T fragment;
        /**
         * This flag is mutable and is written only by refreshTabUI in this code. It starts as
         * false.
         */
        public boolean selected;

        /**
         * @param title    标题
         * @param fragment fragment
         */
        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            // Equality also covers the icons and the mutable selected flag. Flipping selected
            // therefore changes both equality and hashCode, so a TabItem should not be kept in a
            // hash-based set or map across a selection change.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIcon == tabItem.selectedIcon &&
                    unselectedIcon == tabItem.unselectedIcon &&
                    selected == tabItem.selected &&
                    Objects.equals(title, tabItem.title) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, which keeps the two consistent.
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }
}
