/*
 * Hooks into the OkHttp call lifecycle and reports each phase of a request to TimerRegistry under
 * the request's URL string. A fresh listener is made for every call through the factory from get,
 * so the url field belongs to a single call. The URL is recorded in callStart, which OkHttp fires
 * before the other phase events. Later events each call a different TimerRegistry method with that
 * string.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventListenerProvider extends EventListener {
    /**
     * Stays null until callStart runs. Any event reached first would pass null to TimerRegistry.
     */
    private String url;

    public static Factory get() {
        // A new listener per Call keeps the url of concurrent requests from overwriting each
        // other.
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new EventListenerProvider();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Reports success to TimerRegistry. The failure path uses lapTimer instead, so an ended
        // call reaches exactly one of the two.
        TimerRegistry.extendTimer(url);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        TimerRegistry.lapTimer(url);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL text, query included, is the string sent to every TimerRegistry call for
        // this request.
        url = call.request().url().toString();
        TimerRegistry.startTimer(url);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.cancelTimer(url);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // Connection failures, acquisitions and releases are passed only to the superclass and
        // never reach TimerRegistry.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.refreshTimer(url);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // DNS, connect, TLS, header and body events each use their own TimerRegistry method, so
        // every start and end pair is told apart.
        TimerRegistry.flushTimer(url);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        TimerRegistry.rewindTimer(url);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.stopTimer(url);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        TimerRegistry.resetTimer(url);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        TimerRegistry.skipTimer(url);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        TimerRegistry.finishTimer(url);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.resumeTimer(url);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        TimerRegistry.markTimer(url);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        TimerRegistry.fastForwardTimer(url);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        TimerRegistry.pauseTimer(url);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        TimerRegistry.clearTimer(url);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        TimerRegistry.removeTimer(url);
    }
}
