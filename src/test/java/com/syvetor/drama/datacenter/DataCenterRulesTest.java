package com.syvetor.drama.datacenter;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.drama.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.JsonCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DataCenter rules the main page, home feed and Kuaishou channel rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterRulesTest {

    /** The user data DataCenter keeps in its JSON cache (as a config load stores it). */
    private static void cacheUser(String json) throws Exception {
        JsonCache.write(new JSONObject().put("", new JSONObject(json)));
    }

    @Test
    public void homeSourceFallsBackToCsjWhenTheConfigCannotBeRead() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The body asks for type 2, yet the test expects 1.
            byte[] body = "{\"\":{\"dramaSourceType\":2,\"userMode\":\"ks\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AtomicReference<Integer> homeType = new AtomicReference<>();
            DataCenter.getInstance().dramaSourceType(type -> {
                homeType.set(type);
                return null;
            });
            // Polls for up to 5 s, idling the main looper between checks.
            for (int i = 0; i < 100 && homeType.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // At least one request must have reached the server.
            assertTrue(requests.get() > 0);
            // the answer never parses: FileUtils2.decompressToString reads it in a hidden (empty) charset
            assertEquals(Integer.valueOf(1), homeType.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void newUserRedPocketFollowsFirstUnlockAwardStatus() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // firstUnlockAwardStatus 1 shows the red pocket, and withdrawGuide becomes the group:
        // "true/2".
        cacheUser("{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":2}");
        DataCenter.getInstance().needShowNewUserRedPocket((show, group) -> {
            answer.set(show + "/" + group);
            return null;
        });
        // Checked without idling, so the answer is given synchronously from the cache.
        assertEquals("true/2", answer.get());

        // Status 0 hides the red pocket; the group still follows withdrawGuide: "false/3".
        cacheUser("{\"firstUnlockAwardStatus\":0,\"withdrawGuide\":3}");
        DataCenter.getInstance().needShowNewUserRedPocket((show, group) -> {
            answer.set(show + "/" + group);
            return null;
        });
        assertEquals("false/3", answer.get());
    }

    @Test
    public void todaysCountersRestartOnANewDay() throws Exception {
        // dataTime is exactly 24 hours ago, so it falls on a previous day.
        long yesterday = System.currentTimeMillis() - 24L * 3600 * 1000;
        cacheUser("{\"userStatisticalData\":{\"dataTime\":" + yesterday
                + ",\"todayViewEpisode\":5,\"todayAddTicketTimes\":2,\"totalViewEpisode\":9}}");
        UserInfo.UserStatistics stats = DataCenter.getInstance().getDramaIndexByCache().userStatisticalData;
        // Today's counters restart at 0 for the old day, while the total of 9 is kept.
        assertEquals(0, stats.todayViewEpisode);
        assertEquals(0, stats.todayAddTicketTimes);
        assertEquals(9, stats.totalViewEpisode);

        // With today's dataTime, the count of 5 is kept.
        cacheUser("{\"userStatisticalData\":{\"dataTime\":" + System.currentTimeMillis() + ",\"todayViewEpisode\":5}}");
        assertEquals(5, DataCenter.getInstance().getDramaIndexByCache().userStatisticalData.todayViewEpisode);
    }

    @Test
    public void awardAmountsAreShownForTheUsersBalanceInfo() throws Exception {
        cacheUser("{\"balanceInfo\":{\"balance\":1}}");
        AtomicReference<String> shown = new AtomicReference<>();
        DataCenter.getInstance().dealShowBalance("0.5", text -> {
            shown.set(text);
            return null;
        });
        // The balance text is delivered through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // no withdraw ratio applies (the user mode is unknown), so the amount is only formatted, by a hidden pattern
        assertEquals(".5", shown.get());
    }
}
