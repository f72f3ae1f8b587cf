package com.hh.pangle;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.telmeno.core.contentsdk.content.ContentInitializer;
import com.telmeno.core.deviceActivate.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** The content service registered at the app's start (route /thridAd/provider/thridAdSdk). */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {

    @Test
    public void contentSdkStartsOnceThePrivacyIsAgreed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        IThirdGGSdkService service = ComponentManager.getInstance().getThirdGGSdkService();
        service.initContentSdk(app);
        assertEquals("NoOpContentDisplayer", ContentInitializer.getInstance().getClass().getSimpleName());

        // agreed as the privacy dialog records it
        Field agreed = PrivacyManager.class.getDeclaredField("prejudgeDone");
        agreed.setAccessible(true);
        agreed.set(PrivacyManager.getInstance(), true);
        try {
            // its first request stops at the hidden (empty) header name in ContentJsonPostRequest
            assertThrows(IllegalArgumentException.class, () -> service.initContentSdk(app));
        } finally {
            agreed.set(PrivacyManager.getInstance(), false);
        }
        assertEquals("DefaultContentService", ContentInitializer.getInstance().getClass().getSimpleName());
    }
}
