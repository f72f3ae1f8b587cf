package com.telmeno.core.statistics;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.BatchUploader;
import unnamed.StatisticsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Statistics events are cached in the Room store (EventBatcher, StatCacheWorker), sent as one batch when full or flushed. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsBatchTest {
    private final BlockingQueue<JSONObject> batches = new LinkedBlockingQueue<>();
    private HttpServer server;
    private Application app;

    /**
     * Fresh singletons for each test, so cached events and privacy state do not carry over.
     * StatRepository keeps its Room database in "database" and the others keep theirs in
     * "instance".
     */
    @Before
    public void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{PrivacyManager.class, StatisticsReporter.class, BatchUploader.class,
                StatisticsManager.class, StatRepository.class}) {
            Field instance = type.getDeclaredField(type == StatRepository.class ? "database" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/api/statistics", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                // A body that cannot be parsed is dropped, so the poll times out instead of the
                // handler failing.
                batches.add(new JSONObject(body));
            } catch (Exception ignored) {
            }
            // A length of 2 matches the two bytes of "{}".
            ex.sendResponseHeaders(200, 2);
            try (OutputStream out = ex.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        server.start();
    }

    private void report(int count) {
        for (int i = 0; i < count; i++) {
            StatisticsReporter.getInstance(app).reportKeyValue("key" + i, "value" + i);
        }
    }

    @Test
    public void eventsAreSentWhenPrivacyDeactivationFlushes() throws Exception {
        startServer();
        PrivacyManager privacy = PrivacyManager.getInstance();
        // While privacy holds statistics, events stay cached. Three events are not a full batch,
        // so nothing is sent within half a second.
        privacy.checkMainProcess();
        report(3);
        assertNull(batches.poll(500, TimeUnit.MILLISECONDS));

        // Deactivating flushes the cache, and all three events go out in one batch.
        privacy.setActivated(false, false);
        JSONObject batch = batches.poll(5, TimeUnit.SECONDS);
        assertEquals(3, batch.getJSONArray("").length());
    }

    @Test
    public void fullBatchIsSentWithoutFlush() throws Exception {
        startServer();
        // The batch is full at 20 events and is sent without a flush. A smaller limit would send a
        // shorter first batch.
        report(20);
        assertEquals(20, batches.poll(5, TimeUnit.SECONDS).getJSONArray("").length());
    }
}
