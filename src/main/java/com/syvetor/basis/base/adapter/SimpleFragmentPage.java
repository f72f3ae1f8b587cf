package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * Holds one fragment made up front; getFragment() returns that same instance on each call.
 */
public class SimpleFragmentPage<T extends Fragment> implements FragmentPage {
    private final String title;
    private final T fragment;

    public SimpleFragmentPage(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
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
