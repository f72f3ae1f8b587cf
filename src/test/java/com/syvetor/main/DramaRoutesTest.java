package com.syvetor.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.drama.review.ReviewFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 1/16: the Drama route group registered at the app's start answers its pages. */
@RunWith(RobolectricTestRunner.class)
public class DramaRoutesTest {

    @Test
    public void dramaGroupAnswersAuditAndBuyPages() {
        assertTrue(ARouter.getInstance().build("/Drama/ReviewFragment3").navigation() instanceof ReviewFragment3);
        assertTrue(ARouter.getInstance().build("/Drama/DramaInnerBuyFragment").navigation() instanceof DramaInnerBuyFragment);
    }
}
