/*
 * Shows a two-tab screen: a ViewPager of two ARouter-built fragments, with a RecyclerView grid of
 * tab buttons below it. Each TabItem carries the fragment, its title, two icon resources and a
 * selected flag that TabAdapter reads when binding. Swipes and taps both go through
 * setCurrentItem. That method pauses or resumes a CSJVideoFragment if one is among the tabs, moves
 * the pager, and then flips the selected flags in refreshTabUI. The same tabs list feeds both the
 * tab adapter and the pager adapter, so the index order must match across the two.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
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

/**
 * 新审核版本
 *  - 没有审核新闻类
 */
@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Tab order here is the page order for both the tab grid and the pager.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    /**
     * Needs rlTab and viewPager bound by initView first.
     */
    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // This route is built with no extras, unlike the second tab.
        LayoutBaseFragment shengshuJai = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        TabItem<LayoutBaseFragment> shengji = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}),shengshuJai);
        shengji.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        shengji.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(shengji);
        // The second tab passes a host-based URL (test or live host from AppInfo2.isTestEnv, plus
        // a decoded suffix) and one false boolean extra.
        LayoutBaseFragment wodeMo = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> wode = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}),wodeMo);
        wode.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        wode.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(wode);

        // One grid column per tab, so the two tabs sit side by side in a single row.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(),tabs.size()));
        // Both callbacks compare with TabItem.equals. Because that includes the selected flag, a
        // selection change counts as a different item.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // TabItem serves as the FragmentPage, so the pager shows the same fragments the tab
        // buttons describe.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<TabItem<LayoutBaseFragment>>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // With 2 tabs the limit is 1, so both pages stay in memory.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes take the same path as taps, keeping the video state and the tab highlight
                // in step with the page.
                setCurrentItem(position);
            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // 默认选中第一个
        setCurrentItem(0);
    }

    private void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.viewPager);
        rlTab = rootView.findViewById(R.id.rl_tab);
    }

    /**
     * Calls notifyItemChanged only on tabs whose flag actually flips. A switch therefore rebinds
     * at most two items, and reselecting the current tab rebinds none.
     */
    private void refreshTabUI(int currentPosition) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == currentPosition) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
                continue;
            }
            if (tabs.get(i).selected){
                tabs.get(i).selected = false;
                tabAdapter.notifyItemChanged(i,null);
            }
        }
    }

    /**
     * Runs before the pager moves so the video is paused or resumed as the page changes.
     */
    private void setCurrentItem(int position) {
        // 根据不同的item 控制video播放状态
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment f = tabs.get(i).fragment;
            // Stops at the first CSJVideoFragment found, whichever branch runs. For example, if it
            // sat at index 0, position 0 would resume it and position 1 would pause it; later tabs
            // are not checked.
            if (f instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment) f).onVideoResume();
                    break;
                }
                ((CSJVideoFragment) f).onVideoPause();
                break;
            }
        }

        viewPager.setCurrentItem(position);

        // Updates the highlight last, after the pager has moved.
        refreshTabUI(position);
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityHelper.setupActivity(getActivity());
        initView(view);
        // The order matters: initView binds the views that initData uses.
        initData();
    }

    /**
     * A tab entry that doubles as a pager page. The icon resources and selected flag are set after
     * construction; title and fragment are fixed.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentPage {

        public final String tabTitle;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;
        private final T fragment;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Compares every field, including the mutable selected flag, so equality changes when
            // a tab is selected.
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields equals compares, keeping the two consistent.
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

    /**
     * Starts with an empty list; its data arrives later through setNewDiffData in initData.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {


        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        /**
         * Rebinds the whole tab for a payload update, so a partial refresh looks the same as a
         * full bind.
         */
        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The selected flag picks both the icon and the text colour; StringDecoder supplies
            // the two colour strings.
            int iconRes = item.selected ? item.selectedIconRes : item.unselectedIconRes;
            helper.setImageResource(R.id.iv_tab_icon, iconRes);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            int iconRes = item.selected ? item.selectedIconRes : item.unselectedIconRes;
            helper.setImageResource(R.id.iv_tab_icon, iconRes);
        }
    }
}
