/*
 * Builds an id by hashing the Android ID, a random UUID, the wall-clock time and the elapsed
 * nanoseconds joined into one string. If fetching the Android ID throws, deviceId keeps its
 * initial value.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;
import unnamed.HashUtils2;

import java.util.UUID;

/**
 * <p> 由 AndroidId、UUID 与当前时间拼接后计算出唯一id </p>
 *
 */
public class UniqueIdGenerator {

    public static String createUniqueId() {
       String deviceId = "";
       try {
           deviceId =   ComponentManager.getInstance().getDeviceProvider().getAndroidId();
        } catch (Exception e) {
       }
       return HashUtils2.hash(deviceId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }
}
