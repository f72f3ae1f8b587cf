/*
 * Builds an ID by hashing a string made of the Android ID from the device provider, a random UUID,
 * wall-clock milliseconds and elapsed-realtime nanoseconds, joined in that order.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.UUID;

public final class UniqueIdGenerator {
    public static String generateId() {
        return HashUtils2.hash(ComponentManager.getInstance().getDeviceProvider().getAndroidId() +
                UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
      }
}
