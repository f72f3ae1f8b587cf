package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;

import unnamed.AdConfig;
import unnamed.PermissionListener;
import unnamed.ThreadUtils2;

/**
 * 主业务服务：为首页提供页面
 */
public interface IMainBusinessService extends IProvider {

    /**
     * The callback receives the page fragment for config.
     */
    void navigateToPage(Activity activity, AdConfig config, Callback callback);

    /** 首页 Activity 的类名（相对包名） */
    String getHomeActivityName();

    /** 首页启动时带入的数据 */
    void onActivityIntent(Activity activity, Intent intent);

    /** 首页可见与不可见 */
    void onPageStart(Activity activity);

    /**
     * Pairs with onPageStart.
     */
    void onPageStop(Activity activity);

    /** 应用回到前台、退到后台 */
    void onForeground();

    /**
     * Pairs with onForeground.
     */
    void onBackgrounded();

    /** 同意隐私协议后检查权限 */
    void checkPermission(PermissionListener listener);

    /** 首页的任务（上报、弹层）交给主线程依次执行 */
    default void post(Runnable task) {
        ThreadUtils2.postToMain(task);
    }

    /**
     * Called with the page that navigateToPage built.
     */
    interface Callback {
        void onFragmentReady(LayoutBaseFragment fragment);
    }
}
