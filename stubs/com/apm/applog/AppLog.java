// Stand-in for the APM AppLog SDK entry class (com.apm.applog.AppLog): takes page events and offers a network
// client; nothing is sent anywhere.
package com.apm.applog;

import java.util.Map;

public final class AppLog {
    private static final NetClient NET_CLIENT = new NetClient();

    private AppLog() {
    }

    /** Takes an event; the stand-in keeps nothing. */
    public static void receive(ca.da.ca.ia.li1llI1ll event) {
    }

    public static NetClient getNetClient() {
        return NET_CLIENT;
    }

    /** The SDK's network client; makes no network calls and answers an empty body. */
    public static final class NetClient {
        public String li1llI1ll(String url, byte[] body, Map<String, String> headers) {
            return "";
        }
    }
}
