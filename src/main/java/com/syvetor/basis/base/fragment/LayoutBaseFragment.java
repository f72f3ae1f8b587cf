package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 以布局资源创建视图的 Fragment 基类
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    @LayoutRes
    protected abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the view, and container only supplies
        // layout params.
        return inflater.inflate(layoutResID(), container, false);
    }

    /** 返回键：已处理时返回 true */
    public boolean onBackPressed() {
        // The default leaves back handling to the host.
        return false;
    }
}
