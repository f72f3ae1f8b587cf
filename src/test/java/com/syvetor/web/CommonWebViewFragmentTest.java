package com.syvetor.web;

import android.os.Bundle;
import android.os.Looper;

import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welfare H5 page (the address fuLiPage hands on) loads in CommonWebViewFragment with the drama module's
 * DramaWebInterface on its bridge; a page call (isMemberUser) is answered back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {

    @Test
    public void welfarePageLoadsAndItsBridgeAnswersThePage() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = DramaRouterPath.INSTANCE.getCachedBase();
        CommonWebViewFragment page = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewFragment.KEY_URL, url);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();

        ShadowWebView web = shadowOf(page.mQuanWebView);
        assertEquals(url, web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "isMemberUser", "{\"data\":{},\"_dscbstub\":\"cb\"}");
        for (int i = 0; i < 100 && web.getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // no member data can be read (the config answer is unreadable here), so the page is told false
        assertTrue(web.getLastEvaluatedJavascript().startsWith("try{cb(JSON.parse("));
        assertTrue(web.getLastEvaluatedJavascript().contains("false"));
    }
}
