/*
 * Builds a tabbed screen where a row of icon tabs and a ViewPager are both built from one list of
 * TabItem entries, so index i means the same page in each. onViewCreated binds the two views, then
 * initData fills the list with routed fragments (plus a news fragment unless channel checks say to
 * hide it), feeds it to a diffing grid adapter and to a CommonFragmentAdapter, and selects page 0.
 * Page swipes and tab clicks both end in refreshTabUI, which sets each item's selected flag and
 * rebinds only the rows whose flag changed. The tab adapter picks each row's text colour and icon
 * from that flag.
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
import unnamed.EnvironmentDetector;
import unnamed.GiftConstants;

/**
 * @Description 审核页
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;

    private TabAdapter tabAdapter;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Sets the tab order: pager pages and grid columns are both built from this list, and
     * refreshTabUI changes the selected flags of its items in place before asking the tab adapter
     * to rebind.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityHelper.setupActivity(getHostActivity());
        // initView must run first, because initData reads viewPager and rlTab.
        initView(view);
        initData();
    }

    private void initView(View root) {
        viewPager = root.findViewById(R.id.viewPager);
        rlTab = root.findViewById(R.id.rl_tab);
    }

    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // ARouter builds the fragment for the decoded route path, and navigation() returns that
        // instance with one string and two boolean extras as its arguments. The string is the host
        // for the current environment, chosen by AppInfo2.isTestEnv, joined to a decoded path.
        LayoutBaseFragment topicFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[] { -95, -11, -106, -64, -84, -82, -72, -24, -94, -34, -104, -48, -96, -11, -63, -49, -70, -5, -110, -45, -87, -32, -73, -39 }, new byte[] { -63, -122, -25, -104 })).
                withString(StringDecoder.decode(new byte[] { 17, -3, 105, -80, -14, -109, 49, 57, -58, 34, -38, 20, -17, 59 }, new byte[] { 75, -80, 119, 3, -44, 0, -119, -31 }),
                        NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[] { -71, -7, -71, -71, -91, -5, -9, 55, 43, -15, -7, 43, 14, -72, -13, 117, 51, -24, -8, 118, 38, -10, -1, 44, 32, -68, -53, 51, 25, -9, -53, 115, -1, -114, -41, -54, -18, 75, -105, -120, 91, 40, 55, -98, -120, 9, -41, -52, 77, 82, 31, -55, -91, 99, -26, -65, -90, 33, -60, -106, -74, -18, 59, 50, 47, -11, 44, -14, -35, -23, 56, -98, 61, -59, 25, 93, -90, 82, -79, 13, -89, -58, -91, -113, -74, -121, -84, 46, -109, -122, 25, -48, -88, -75, 6, 111, -93, -28, 10, 101, 92, -43, 30, 88, 49, -90, -19, -72, 125, -41, 116, 29, -124, 23, -108, 64, -49, 81, 35, -40, -49, -116, 68, 116, 105, -95, -45, 0, 94, 57, -10, -102, -126, -18, 38, 106, 69, 114, 59, 97, -71, -51, 19, 23, 10, 125, 105, -65, -38, -122, 122, -23, 26, 93, -41, 48, -95, -128, 87, -116, 101, 96, 5, 53, 61, 67, 110, -92, 68, 19, 57, -50, 55, 68, 62, 114, -50, -51, -14, 85, 67, 70, 113, -13, -82, 106, 64, -20, -38, -121, 17, 109, 118, -9, 115, -19, -77, -11, 50, -44, 75, 47, 85, 118, 116, -52, 27, 3, -23, 1, 88, -29, 11, 107, 126, 2, -26, 70, -16, -18, -28, 106, -39, 16, 82, -39, -107, 26, -54, -113, -104, -93, -19, -59, -15, 124, -10, -11, 38, -51, 88, -95, -121, -106 }, new byte[] { 110, 126, 71, 35 }))
                .withBoolean(StringDecoder.decode(new byte[] { -77, -97, -87, 97, -5, 110, -19, 63, -58, -3, -122, 38, 109, 88, -101, 69, -71, -4, 21, 73, -66, -32, -65, -31, -37, -40, -35, -27, -2, -79, 94, -33, 107, 106, 120, 55 }, new byte[] { 106, 83, -45, -118 }), false)
				.withBoolean(StringDecoder.decode(new byte[] { -88, -41, 101, 41, 49, -33, -67, -95, 97, -55, -109, -108, 22, -94 }, new byte[] { -51, -94, 105, -48 }), true)
                .navigation();

        // The topic tab is always added first, so it is page 0 and is the tab selected at start.
        TabItem topicTab = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[] { -35, -11, 87, 26, 62, -90, -63, -60, -37, 28, -44, -111, -14, 70 }, new byte[] { -90, -2, -11, -62 }), topicFragment);
        topicTab.selectedIconRes = R.drawable.review4_topic_sel;
        topicTab.unselectedIconRes = R.drawable.review4_topic_nor;
        tabs.add(topicTab);


        // 如果关掉了资讯,就不展示百度资讯
        if (!EnvironmentDetector.isBlockedChannelOne(this.getContext()) && !isKsdjZiXunHideChannel()) {
            // 百度资讯
            TabItem baiduNews = new TabItem<TabBaiduNewsFragment4>(StringDecoder.decode(new byte[] { 80, 61, -39, 92, 122, -3, -85, -63, 50, 22, -4, 41, -89, 103 }, new byte[] { 5, -35, -33, -55 }), TabBaiduNewsFragment4.newInstance());
            // This tab exists only when both channel checks pass. It is then second, and the tab
            // count becomes 4 instead of 3, which shifts every later page index by one.
            baiduNews.selectedIconRes = R.drawable.review4_new_sel;
            baiduNews.unselectedIconRes = R.drawable.review4_new_nor;
            tabs.add(baiduNews);
        }

        // Built the same way as the topic fragment: a decoded route, a host-prefixed path string
        // and two boolean extras.
        LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[] { 63, 66, 73, 51, -110, -48, 103, 19, -46, 59, 36, -17, -100, 18, -83, 118, 78, 39, -7, 68, -44, 6, -18, -23 }, new byte[] { -6, -120, 41, -15 }))
                .withString(StringDecoder.decode(new byte[] { -1, 60, 94, -32, -29, -39, -25, 47, 76, 81, -17, -86, -10, -107 }, new byte[] { 127, -87, 42, 64, -121, -66, -108, 75 }),
                        NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[] { 15, -31, -92, -96, -49, -48, -127, -64, 108, 68, 84, -28, -127, 60, -62, -2 }, new byte[] { -90, 102, -8, -13 }))
				.withBoolean(StringDecoder.decode(new byte[] { 86, -51, 89, 62, -29, 8, -19, 81, 98, 119, 57, -3, 45, -29, -61, 14, 87, -62, 75, -103, -128, 14, -38, 36, -98, 90, 24, -120, -27, 110, 123, 86, -72, -44, 43, -108 }, new byte[] { 49, -90, 58, 90 }), false)
				.withBoolean(StringDecoder.decode(new byte[] { 23, 104, 32, -110, -127, 7, -91, 99, 23, 39, -10, -9, 119, -47 }, new byte[] { 113, -65, 12, -104 }), true)
                .navigation();
        TabItem textTab = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[] { 0, 50, -103, 36, -69, -76, -90, 107, 92, 42, -103, 105 }, new byte[] { 102, 64, -20, -64 }), textFragment);
        textTab.selectedIconRes = R.drawable.review4_text_sel;
        textTab.unselectedIconRes = R.drawable.review4_text_nor;
        tabs.add(textTab);

        // Unlike the two routed fragments above, the first boolean extra here is true and the
        // second false.
        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[] { -85, -11, 86, 96, 82, 14, -90, 48, 39, -16, 101, 74, 36, 7, 28, 73, -64, -106, 17, -40, 76, 17, 29, -61 }, new byte[] { -46, 0, -67, -76 }))
                .withString(StringDecoder.decode(new byte[] { -104, -25, -46, -110, 71, -21, -125, -53, -29, -56, -36, 77, -106, 52 }, new byte[] { -68, 6, -8, -13, -24, -92, -35, -82 }),
                        NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[] { -108, -45, -102, -18, -36, 93, -43, -71, -12, 118, 97, 126, -53, -97, 66, -74, -75, -93, -81, -36, 101, -96, 39, 79, -54, -12, -23, -51, -45, 21, 94, 23, 39 }, new byte[] { -81, 48, -49, -1 }))
				.withBoolean(StringDecoder.decode(new byte[] { 34, 39, 52, 95, -92, -98, 124, 106, 30, 42, 44, -77, 82, -80, -57 }, new byte[] { 116, 67, 72, 63 }), true)
				.withBoolean(StringDecoder.decode(new byte[] { -74, -119, 39, -27, -103, -88, 116, 48, -18, 63, -36, -114, -103, 97 }, new byte[] { -109, -23, -22, 82 }), false)
                .navigation();

        TabItem mineTab = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[] { 108, -52, -18, -62, -58, -127, -66, 28, -68, 97, -3, -126, -7, -103 }, new byte[] { 45, -32, -15, 80 }), mineFragment);
        mineTab.selectedIconRes = R.drawable.review4_mine_sel;
        mineTab.unselectedIconRes = R.drawable.review4_mine_nor;
        tabs.add(mineTab);

        // The span count equals the tab count, so all tabs fit in one row. For example, 4 tabs
        // give 4 columns, one tab per column.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The adapter starts with an empty list, so this diff against tabs yields an insert for
        // every tab. Both callbacks use TabItem.equals, which includes the selected flag, so a tab
        // whose flag differs counts as a different item rather than a changed one.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem,
                                              @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem,
                                                 @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Pages are nested inside this fragment, so the child fragment manager hosts them.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of tabs.size() - 1 keeps every page in range. With 4 tabs the pager retains 3
        // pages on each side of the current one, which covers all the others, so no page is torn
        // down when switching tabs.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the highlight here. Tab clicks also reach this point through
                // viewPager.setCurrentItem inside setCurrentItem.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row index is also the pager page index, because both adapters were
                // built from tabs in the same order.
                setCurrentItem(position);
            }
        });
        setCurrentItem(0);
    }

    /**
     * True only when configTextAF matches a decoded constant and at least one of four channel
     * checks reports blocked. A failed config comparison short-circuits, so no channel check runs
     * in that case.
     */
    private boolean isKsdjZiXunHideChannel() {
        return GiftConstants.configTextAF.equals(StringDecoder.decode(new byte[] { 69, -75, -54, -94, -56, -41, -116, -81, -76, 28, -45, -101, -66, 77, -47, -55 }, new byte[] { -21, 97, 55, 103 }))
                && (EnvironmentDetector.isBlockedChannelTwo(this.getContext())
                || EnvironmentDetector.isBlockedChannelOne(this.getContext())
                || EnvironmentDetector.isBlockedChannelFive(this.getContext())
                || EnvironmentDetector.isBlockedChannelFour(this.getContext()));
    }

    /**
     * Walks every tab and changes only the flags that disagree with position. For example, going
     * from tab 0 to tab 2 of 4 rebinds rows 0 and 2 and leaves 1 and 3 alone. A null payload makes
     * notifyItemChanged a full rebind of that row. A position outside the list clears every flag.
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
     * Keeps the pager and the tab highlight in step. On a click, the pager's onPageSelected
     * already runs refreshTabUI, so the call below finds every flag correct and notifies nothing.
     * When the pager is already on position it reports no change, as with the initial call with 0,
     * and then only this direct call sets the highlight.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Binds each tab row from its item: the title, a text colour parsed from one of two decoded
     * colour strings chosen by the selected flag, and the matching icon.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; rows arrive through setNewDiffData in initData.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object>
                payloads) {
            // After the base call, the row is redrawn in full whatever the payloads hold, so both
            // bind paths set title, colour and icon from the flag.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[] { 72, 11, 60, 69, 125, -119, -105 }, new byte[] { 47, 107, 83, 48 }) : StringDecoder.decode(new byte[] { 80, -31, 44, 9, 80, -117, -127 }, new byte[] { 61, -116, 65, 108 })));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes :
                    item.unselectedIconRes);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[] { 25, -108, 1, 83, 2, 28, 4 }, new byte[] { 110, -8, 98, 62 }) : StringDecoder.decode(new byte[] { 12, 106, -41, -76, -44, 56, -83 }, new byte[] { 120, 5, -92, -38 })));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes :
                    item.unselectedIconRes);
        }
    }

    /**
     * One page entry shared by both adapters. It exposes its fragment and title through
     * FragmentPage, while the tab row reads title, the icon ids and selected directly.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentPage {

        public final String title;

        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;

        /**
         * This flag is written only by refreshTabUI. It takes part in equals and hashCode, so an
         * item's equality and hash change when its selection changes.
         */
        public boolean selected;

        /**
         * androidx Fragment keeps identity equality, so in equals two items match only when they
         * hold the same fragment instance.
         */
        private final T fragment;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // All five fields must match. Two entries with equal titles and icons but different
            // selected flags or fragment instances are therefore unequal.
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal items always hash alike.
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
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
