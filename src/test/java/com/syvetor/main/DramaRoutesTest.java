package com.syvetor.main;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.review.ReviewFragment2;
import com.syvetor.drama.review.ReviewFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 4, 16: the Drama route group registered at the app's start answers its pages and the player. */
@RunWith(RobolectricTestRunner.class)
public class DramaRoutesTest {

    @Test
    public void dramaGroupAnswersAuditBuyAndPlayPages() {
        assertTrue(ARouter.getInstance().build("/Drama/ReviewFragment2").navigation() instanceof ReviewFragment2);
        assertTrue(ARouter.getInstance().build("/Drama/ReviewFragment3").navigation() instanceof ReviewFragment3);
        assertTrue(ARouter.getInstance().build("/Drama/DramaInnerBuyFragment").navigation() instanceof DramaInnerBuyFragment);

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/Drama/DramaPlayActivity").withString("DRAMA_ID", "5").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("DRAMA_ID"));
    }
}
