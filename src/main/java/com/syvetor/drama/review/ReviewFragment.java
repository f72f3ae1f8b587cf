/*
 * Hosts a bottom-tab screen of two or three pages in a ViewPager. The first and last pages are
 * built through ARouter with a host-based URL and two boolean extras. The middle
 * TabBaiduNewsFragment page is added only when EnvironmentDetector.isBlockedChannelOne returns
 * false; otherwise its tab button is hidden. Taps call setCurrentItem, which highlights a button
 * and moves the pager. Swipes reach refreshUI through the page listener, which maps the last page
 * to button index 2 whatever the page count.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.SimpleFragmentPage;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.EnvironmentDetector;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    /**
     * Bound in onViewCreated rather than initView, and must be set before any setCurrentItem call.
     */
    private ViewPager vpMain;
    private ImageView ivShoutianxia;
    private ImageView ivShouzixun;
    private ImageView ivMine;
    private LinearLayout shoutianxia;
    private LinearLayout shouzixun;
    private LinearLayout mine;
    private CommonFragmentAdapter<SimpleFragmentPage<LayoutBaseFragment>> commonFragmentAdapter;
    private TextView tvShoutianxia;
    private TextView tvShouzixun;
    private TextView tvMine;

    /**
     * Binds the container, icon and label of each of the three tab buttons; it must run before
     * refreshUI touches them.
     */
    private void initView(View rootView) {
        shoutianxia = rootView.findViewById(R.id.shoutianxia);
        ivShoutianxia = rootView.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = rootView.findViewById(R.id.tv_shoutianxia);
        shouzixun = rootView.findViewById(R.id.shouzixun);
        ivShouzixun = rootView.findViewById(R.id.iv_shouzixun);
        tvShouzixun = rootView.findViewById(R.id.tv_shouzixun);
        mine = rootView.findViewById(R.id.mine);
        ivMine = rootView.findViewById(R.id.iv_mine);
        tvMine = rootView.findViewById(R.id.tv_mine);
    }


    /**
     * Takes a button index, not a pager position: 0 is the first button, 1 the middle and 2 the
     * last. Exactly one icon and label pair is marked selected. Any other value leaves every state
     * as it was.
     */
    private void refreshUI(int currentPosition) {
        switch (currentPosition) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Highlights first and then moves the pager; the resulting onPageSelected call applies the
     * highlight again through the position mapping.
     */
    private void setCurrentItem(int currentPosition) {
        refreshUI(currentPosition);
        vpMain.setCurrentItem(currentPosition);

    }

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Activity and view setup through ActivityHelper runs before the pages are created.
        ActivityHelper.setupActivity(getActivity());
        ActivityHelper.setupView(getActivity(), view);
        vpMain = view.findViewById(R.id.viewPager);
        List<SimpleFragmentPage<LayoutBaseFragment>> fragments = new ArrayList<>();

        // The route path, the extra keys and the URL suffix all come from StringDecoder. The URL
        // is the host chosen by AppInfo2.isTestEnv for the test or live environment, plus that
        // suffix.
        LayoutBaseFragment shoutianxia_fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        // Built the same way as the first page, with its own decoded path and suffix.
        LayoutBaseFragment wode_fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        fragments.add(new SimpleFragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), shoutianxia_fragment));
        // Decides whether the middle page exists, and with it the page count: 2 when the channel
        // check is true, 3 otherwise.
        if (EnvironmentDetector.isBlockedChannelOne(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            fragments.add(new SimpleFragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }
        fragments.add(new SimpleFragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), wode_fragment));

        // Uses the child fragment manager so the pages are owned by this fragment.
        commonFragmentAdapter = new CommonFragmentAdapter<SimpleFragmentPage<LayoutBaseFragment>>(getChildFragmentManager(), fragments);
        vpMain.setAdapter(commonFragmentAdapter);

        // Keeps every page alive: 3 pages give a limit of 2, and 2 pages give a limit of 1.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page always maps to button 2. With 3 pages, positions 0, 1 and 2 map to
                // themselves. With 2 pages, position 1 maps to 2, so the hidden middle button is
                // never highlighted.
                refreshUI(position == fragments.size() - 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shoutianxia.setOnClickListener((v) -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        shouzixun.setOnClickListener((v) -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mine.setOnClickListener((v) -> {
            // With only 2 pages, ViewPager clamps item 2 to the last index, 1. onPageSelected(1)
            // then maps back to button 2.
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Highlights the first button to match the pager's initial page 0.
        refreshUI(0);
    }
}
