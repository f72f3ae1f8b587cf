/*
 * Keeps a process-wide counter and a one-time reported flag, both loaded from MMKV when the
 * singleton is first built and written back as they change. incrementCounter bumps and persists
 * the counter. report sends a once-only profile property through the analytics SDK, and on success
 * setReported stores the flag so later launches skip the send. A failed send clears only the
 * in-memory flag, so another call to report can retry.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataAPI2;

public final class EventReporter {
  private static final String counterKey = StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
  private static final String flagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
  /**
   * Loaded in the constructor from the stored value, defaulting to 0; changed only through
   * incrementCounter.
   */
  private final AtomicLong counter = new AtomicLong(0);
  /**
   * True once a report is sent or confirmed; defaults to false when nothing is stored.
   */
  private final AtomicBoolean reported = new AtomicBoolean(false);
  public static EventReporter getInstance() {
    long a = System.currentTimeMillis();
    EventReporter ret = InstanceHolder.instance;
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }
  /**
   * Failure listener for the analytics call; clears only the in-memory flag and leaves the stored
   * value alone, so a later report call in this process sends again.
   */
  private void onReportError(final VolleyError error) {
    long a = System.currentTimeMillis();
    reported.set(false);
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
  public long getCounter() {
    long a = System.currentTimeMillis();
    AppLogger.debug(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), StringDecoder.decode(
                    new byte[] {}, new byte[] {})
                    + counter);
    long ret = counter.get();
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }
  public boolean isReported() {
    long a = System.currentTimeMillis();
    boolean ret = reported.get();
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }
  /**
   * Does nothing if the flag is already set. Otherwise it sets the flag before the asynchronous
   * send, so repeat calls while the request is pending are skipped, then sends one property with
   * the value true. A JSON error is rethrown unchecked.
   */
  public void report() {
    long a = System.currentTimeMillis();
    if (!EventReporter.getInstance().isReported()) {
      reported.set(true);
      JSONObject properties = new JSONObject();
      try {
        properties.put(
                        StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                        true);
        SensorsDataAPI2.getInstance().profileSetOnce(
                        properties,
                        response -> {
                          long a1 = System.currentTimeMillis();
                          // Success path: goes through setReported so the flag is also stored in
                          // MMKV and survives a restart.
                          EventReporter.getInstance().setReported(true);
                          long b1 = System.currentTimeMillis();
                          if (b1 - a1 > 1698044803790L) {
                              System.out.println((b1 - a1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                          }
                        },
                        this::onReportError);
      } catch (JSONException e) {
        RuntimeException ret = new RuntimeException(e);
        long b = System.currentTimeMillis();
        if (b - a > 1698044803790L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        throw ret;
      }
    }
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
  /**
   * Updates memory and the MMKV store together; the stored copy is what the constructor reads on
   * the next launch.
   */
  public void setReported(final boolean value) {
    long a = System.currentTimeMillis();
    reported.set(value);
    MMKV mmkvInstance = MmkvProvider.openMmkv(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
    mmkvInstance.encode(flagKey, value);
    AppLogger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                                    new byte[] {}));
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
  public void incrementCounter() {
    long a = System.currentTimeMillis();
    // incrementAndGet makes the increment atomic, and the new value (for example 5 after 4) is the
    // one that gets stored and logged.
    long ret = counter.incrementAndGet();
    MMKV mmkvInstance = MmkvProvider.openMmkv(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
    mmkvInstance.encode(counterKey, ret);
    AppLogger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ret);
    long b = System.currentTimeMillis();
    if (b - a > 1698044803790L) {
        System.out.println((b - a) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
  /**
   * Reads the counter and the flag back under decoded keys, using 0 and false when nothing is
   * stored.
   */
  private EventReporter() {
    MMKV mmkvInstance = MmkvProvider.openMmkv(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
    counter.set(mmkvInstance.decodeLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0));
    reported.set(mmkvInstance.decodeBool(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
  }
  /**
   * The holder class defers building the singleton, and its MMKV reads, until the first
   * getInstance call; class initialization makes that creation thread-safe.
   */
  private static class InstanceHolder {
    private static final EventReporter instance = new EventReporter();
  }
}
