package com.syvetor.basis.componentprovider.dp;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

import kotlin.Unit;
import unnamed.Callback2;
import unnamed.DpParams;

/**
 * 以穿山甲内容 SDK 的单频道资讯组件实现
 */
public class DpComponent implements IDpComponent {
    static final String KEY_NEED_REFRESH = "dp_need_refresh";
    static final String KEY_STYLE = "dp_style";

    @Override
    public void loadDpFragment(Context context, String channel, DpParams params, Callback2<Fragment, Unit> callback) {
        // Without a callback nobody would receive the page, so none is created.
        if (callback == null) {
            return;
        }
        DPWidgetNewsParams newsParams = DPWidgetNewsParams.obtain().channelCategory(channel);
        callback.invoke(DPSdk.factory().createNewsOneTab(newsParams).getFragment());
    }

    @Override
    public void configDpFragment(Fragment fragment, boolean needRefresh, int style) {
        // Arguments are only changed before the fragment is added; an added fragment is left as it
        // is.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        // Keeps any existing arguments and adds the two keys to them.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putBoolean(KEY_NEED_REFRESH, needRefresh);
        args.putInt(KEY_STYLE, style);
        fragment.setArguments(args);
    }
}
