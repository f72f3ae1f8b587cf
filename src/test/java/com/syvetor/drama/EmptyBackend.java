package com.syvetor.drama;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.drama.datacenter.DataCenter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** The backend at the api_host setting (this machine): counts the requests and answers each with an empty body. */
public final class EmptyBackend implements AutoCloseable {
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public EmptyBackend() throws IOException {
        // Fixed loopback port 8080, also used by other tests, so close must be called before
        // another server binds it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            // Counted before answering, so the count includes every request that reached the
            // server.
            requests.incrementAndGet();
            // A length of -1 means no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Lets DataCenter's last config request end, so no later test finds it still loading. */
    public void settleDataCenter() throws InterruptedException {
        // Set from DataCenter's callback, which runs once the pending request ends.
        AtomicBoolean settled = new AtomicBoolean();
        DataCenter.getInstance().userMode(mode -> {
            settled.set(true);
            return null;
        });
        // Waits up to 100 * 50 ms = 5 s, idling the main looper so posted callbacks run. On
        // timeout it returns without failing.
        for (int i = 0; i < 100 && !settled.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }
}
