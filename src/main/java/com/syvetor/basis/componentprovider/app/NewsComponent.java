package com.syvetor.basis.componentprovider.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.settings.bean.ConfigItem;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.baidu.BaiduInfoFragment;
import com.telmeno.core.contentsdk.baidu.BaiduModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.BinaryFunction;
import unnamed.Callback2;

/**
 * 百度资讯：频道配置与单频道资讯页
 */
public class NewsComponent {

    /** 频道配置：本地保存的服务端设置中 key 的值（没有时用条目的默认值），每行一个频道 */
    public void loadTabConfig(Context context, ConfigItem item, Callback2<List<String>, Unit> callback) {
        // Reads the same "app_config" file as the saved settings. A missing key falls back to
        // item.value.
        String value = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString(item.key, item.value);
        List<String> tabs = new ArrayList<>();
        // A null or empty value gives an empty list, and the callback is still called.
        if (!TextUtils.isEmpty(value)) {
            // One tab per line: "a\nb" gives [a, b]. split drops trailing empty strings, but a
            // blank middle line becomes an empty tab.
            Collections.addAll(tabs, value.split("\n"));
        }
        callback.invoke(tabs);
    }

    /** 频道资讯页，回调页面和刷新它的 Runnable */
    public void loadNewsFragment(Context context, String posId, String channel, boolean needRefresh, int style,
                                 BinaryFunction<Fragment, Runnable, Unit> callback) {
        ContentConfig config = new ContentConfig();
        config.contentPosId = posId;
        config.channelIds = Collections.singletonList(channel);
        ContentInfo2 info = ContentInfo2.builder(posId).build();
        // The cast requires the Baidu loader to return a BaiduInfoFragment.
        BaiduInfoFragment fragment = (BaiduInfoFragment) new BaiduModule().createLoader(context, info, config).createFragment(channel);
        // The Runnable makes this fragment request its data again.
        callback.invoke(fragment, fragment::requestData);
    }
}
