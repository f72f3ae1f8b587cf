package com.telmeno.core.contentsdk.baidu;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.ProviderLoadListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * BaiduModule hands out a news provider whose fragment is a BaiduInfoFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduModuleTest {

    @Test
    public void moduleHandsOutNewsProviderAndFragment() {
        Application app = RuntimeEnvironment.getApplication();
        BaiduModule module = new BaiduModule();
        // Default options, with nothing set on the builder.
        module.init(app, ContentOptions.builder().build());

        final List<FragmentProvider> providers = new ArrayList<>();
        final List<String> channels = new ArrayList<>();
        ContentInfo2 info = ContentInfo2.builder("news").loadListener(new ProviderLoadListener() {
            @Override
            public void onLoaded(FragmentProvider provider, List<String> results) {
                providers.add(provider);
                channels.addAll(results);
            }

            @Override
            public void onLoadedError(String errorMsg) {
            }
        }).build();
        // An empty ContentConfig carries no channels. There is no wait after this call, so the
        // listener must be called before loadInfo returns or the lists stay empty.
        module.loadInfo(app, info, new ContentConfig());

        // 配置没有频道时用默认频道
        assertEquals(Collections.singletonList("1090"), channels);
        assertEquals(ContentType.INFO_BAIDU, providers.get(0).getType());
        // The fragment is made for the first, default channel.
        Fragment fragment = providers.get(0).createFragment(channels.get(0));
        assertTrue(fragment instanceof BaiduInfoFragment);
    }
}
