package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 的一页：页面 Fragment 和标题
 */
public interface FragmentPage {
    /**
     * Read by position for the pager's item and its page title.
     */
    Fragment getFragment();

    String title();
}
