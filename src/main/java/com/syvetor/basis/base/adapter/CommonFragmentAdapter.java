package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以页面列表（Fragment + 标题）为数据的 ViewPager 适配器
 */
public class CommonFragmentAdapter<T extends FragmentPage> extends FragmentPagerAdapter {
    private final List<T> pages;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> pages) {
        // Only the visible page reaches RESUMED; off-screen pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Keeps the caller's list itself, so call notifyDataSetChanged after changing it. A null
        // list counts as zero pages.
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title();
    }
}
