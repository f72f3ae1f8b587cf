package com.syvetor.basis.componentprovider.main;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;

import unnamed.AdConfig;

/**
 * 主业务服务：为首页提供页面
 */
public interface IMainBusinessService extends IProvider {

    void navigateToPage(Activity activity, AdConfig config, Callback callback);

    /** 首页 Activity 的类名（相对包名） */
    String getHomeActivityName();

    interface Callback {
        void onFragmentReady(LayoutBaseFragment fragment);
    }
}
