package com.syvetor.drama.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.drama.web.DramaWebInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Issue 8: the route root registered at the app's start answers the web business service and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BusinessRoutesTest {

    @Test
    public void webBusinessServiceAnswersDramaBridge() {
        Object service = ARouter.getInstance().build(IWebBusinessService.PATH).navigation();
        assertTrue(service instanceof DramaWebBusinessService);
        assertTrue(((IWebBusinessService) service).createWebInterface() instanceof DramaWebInterface);
    }
}
