package com.syvetor.drama.datacenter;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.DPDrama;
import com.lanrovex.loader.DramaLoader;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.web.DramaWebInterface;
import com.syvetor.main.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch history: the player's watch record (DataCenter.fetchDramaList → DramaNetModel.submitRecord) goes to
 * the backend, whose answer can't be read (FileUtils2.decompressToString's hidden charset), so it ends on the error
 * path. The H5 page's dramaHistory (the web business service's JS bridge) waits: the history is the CSJ drama list
 * merged with the config, and neither comes (hidden charset; CSJ app id decoded with an empty key in
 * PangleContentADHelper.initDpSdk).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {

    @Test
    public void watchRecordIsSentAndTheHistoryWaits() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            DPDrama dp = new DPDrama();
            dp.id = 7001;
            dp.title = "drama";
            dp.total = 3;
            DramaProgress drama = new DramaProgress();
            drama.gzdpDrama = DramaLoader.Companion.toDramaItem(dp);
            List<String> events = new ArrayList<>();
            DataCenter.getInstance().fetchDramaList(drama, 7001L, 2, 2, "drama", "", 1,
                    award -> {
                        events.add("recorded");
                        return null;
                    }, error -> {
                        events.add("error");
                        return null;
                    });
            DramaWebInterface bridge = (DramaWebInterface) ((IWebBusinessService) ARouter.getInstance()
                    .build(IWebBusinessService.PATH).navigation()).createWebInterface();
            bridge.dramaHistory(null, new CompletionHandler<String>() {
                @Override public void complete(String value) { events.add("history " + value); }
                @Override public void complete() { }
                @Override public void setProgressData(String value) { }
            });
            for (int i = 0; i < 100 && events.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(backend.requests.get() > 0);
            assertEquals("[error]", events.toString());
            backend.settleDataCenter();
        }
    }
}
