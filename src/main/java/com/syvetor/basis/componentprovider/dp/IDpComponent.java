package com.syvetor.basis.componentprovider.dp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import unnamed.Callback2;
import unnamed.DpParams;

/**
 * 穿山甲内容（资讯）组件：按频道取资讯页
 */
public interface IDpComponent {

    /**
     * The one-channel news page is delivered through the callback, not returned.
     */
    void loadDpFragment(Context context, String channel, DpParams params, Callback2<Fragment, Unit> callback);

    /** 放入页面前按是否下拉刷新等设置资讯页 */
    void configDpFragment(Fragment fragment, boolean needRefresh, int style);
}
