/*
 * Estimates server time by storing the gap between a server timestamp and
 * SystemClock.elapsedRealtime, a clock that changes to the device wall clock do not affect.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

public class ServerTimeManager {

    private static volatile ServerTimeManager instance;
    private long timeOffset;
    private boolean synced;

    private ServerTimeManager() {}

    public static ServerTimeManager getInstance() {
        if (instance == null) {
            synchronized (ServerTimeManager.class) {
                if (instance == null) instance = new ServerTimeManager();
            }
        }
        return instance;
    }

    /** 同步/服务器时间 与本地时间偏差 */
    public synchronized long syncServerTime( long lastServiceTime) {
        // 记录偏差：服务器时间 - 本地开机时间
        timeOffset = lastServiceTime - SystemClock.elapsedRealtime();
        synced = true;
        return lastServiceTime;
    }

    /** 获取“服务器时间”（优先使用偏差，否则用本地） */
    public synchronized long getCurrentTime() {
        // Until syncServerTime has been called, this falls back to the device wall clock.
        if (!synced) return System.currentTimeMillis();
        // Example: server time 1,000,000 at elapsed 400 gives offset 999,600, and at elapsed 1,400
        // this returns 1,001,000.
        return timeOffset + SystemClock.elapsedRealtime();
    }
}
