// Stand-in for the APM AppLog SDK entry class (com.apm.applog.AppLog): takes page events; nothing is sent anywhere.
package com.apm.applog;

public final class AppLog {
    private AppLog() {
    }

    /** Takes an event; the stand-in keeps nothing. */
    public static void receive(ca.da.ca.ia.li1llI1ll event) {
    }
}
