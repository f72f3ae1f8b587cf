// Stand-in for the AppLog SDK entry class (com.bytedance.applog.AppLog): plain id values; ids never load here, so an
// observer is never told and none is kept; nothing is sent anywhere.
package com.bytedance.applog;

public final class AppLog {
    private AppLog() {
    }

    public static String getDid() {
        return "";
    }

    public static void addDataObserver(IDataObserver observer) {
    }
}
