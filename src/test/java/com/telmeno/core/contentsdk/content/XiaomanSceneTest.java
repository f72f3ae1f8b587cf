package com.telmeno.core.contentsdk.content;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content service's Xiaoman entry opens the scene screen, which shows its retry state when
 * given no scene id.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomanSceneTest {

    @Test
    public void entranceOpensSceneScreen() {
        Application app = RuntimeEnvironment.getApplication();

        // 内容服务创建小满入口并打开场景页；场景 id 为空时页面显示重试
        new DefaultContentService().createDownloader("").startActivity(app);
        // The entry starts the screen from the application context, so the intent is recorded on
        // the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), next.getComponent().getClassName());

        // Built from that intent so the empty scene id reaches the page.
        SceneXiaomanActivity activity = Robolectric.buildActivity(SceneXiaomanActivity.class, next).setup().get();
        // Lets the page finish its posted start-up work before the error views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.telmeno_common_error_refresh).getVisibility());
    }
}
