// Stand-in for the AppLog SDK entry class (com.bytedance.applog.AppLog): plain id values and observers kept in
// memory; nothing is sent anywhere.
package com.bytedance.applog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    private AppLog() {
    }

    public static String getDid() {
        return "";
    }

    public static void addDataObserver(IDataObserver observer) {
        if (observer != null) OBSERVERS.add(observer);
    }
}
