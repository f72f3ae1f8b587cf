package com.hh.pangle;

import android.content.Context;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage;
import com.telmeno.core.contentsdk.content.ContentInitializer;
import com.telmeno.core.deviceActivate.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CoverImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 17: the content service registered at the app's start (route /thridAd/provider/thridAdSdk). */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {

    @Test
    public void csjDramaRequestWaitsForTheContentSdkWhoseAppIdIsHidden() {
        List<Long> ids = new ArrayList<>();
        ComponentManager.getInstance().getDramaProvider().fetchDrawAdsByIds(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(5L, 7L)), list -> {
                    for (CoverImage drama : list) {
                        ids.add(drama.dramaId);
                    }
                    return null;
                });
        // PangleContentADHelper.initDpSdk decodes the app id with an empty key, which throws: DPSdk never starts,
        // and the request is retried every 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.emptyList(), ids);
    }

    @Test
    public void ksDramasAskedByIdComeFromTheContentSdk() {
        List<Long> ids = new ArrayList<>();
        ComponentManager.getInstance().getDramaKSService().fetchKsDramaByIds(RuntimeEnvironment.getApplication(), 1L,
                new ArrayList<>(Arrays.asList(5L, 7L)), list -> {
                    for (ContentPage drama : list) {
                        ids.add(drama.tubeId);
                    }
                    return null;
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(5L, 7L), ids);
    }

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
