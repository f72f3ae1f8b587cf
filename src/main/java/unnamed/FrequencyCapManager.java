/*
 * Counts request attempts in a sliding time window and makes check return 6 once the count reaches
 * a threshold. reportError puts a key for a statId and methodName pair into a pending set when
 * flag equals a decoded constant; a later report with the same pair and flag takes the key out and
 * records the current time. check, for one decoded methodName and only on the request side, drops
 * timestamps older than the window, adds recorded timestamps to pending keys, logs the counts and
 * compares the sum with the threshold. Nothing is counted until configure sets both window and
 * threshold above zero.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyCapManager implements StatsReporter {

    /**
     * In seconds; evictExpired multiplies by 1000 to compare with elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    private int threshold = 0;
    /**
     * A HashSet, so repeated reportError calls for the same pair count once; a pending key never
     * expires and counts in check until report removes it.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Filled only at the tail with elapsedRealtime values, so the oldest time is at the head,
     * which evictExpired relies on to stop early.
     */
    private LinkedList<Long> timestamps = new LinkedList<Long>();
    /**
     * Set only by configure; while false, report and reportError return at once and check returns
     * 0.
     */
    private boolean enabled = false;

    /**
     * Example: with windowSeconds 60, a head entry 60000 ms old or older is removed, and the loop
     * stops at the first younger entry since everything after it is younger still. elapsedRealtime
     * is not affected by wall-clock changes.
     */
    private void evictExpired() {
        long start = System.currentTimeMillis();
        // drop timestamps older than the window
        for (Long timestamp = timestamps.peekFirst(); timestamp != null && SystemClock.elapsedRealtime() - timestamp >= windowSeconds * 1000; timestamp = timestamps.peekFirst()) {
            timestamps.poll();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The same appId and placement always give the same key, which is what lets report find the
     * key reportError added.
     */
    private String buildKey(String appId, String placement) {
        long start = System.currentTimeMillis();
        String key = appId + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + placement;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return key;
    }

    @Override
    public void report(String statId, String methodName, String flag, int param, String detail) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(flag)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        String key = buildKey(statId, methodName);
        // Only a pair earlier passed to reportError records a time; a report with no matching
        // pending key adds nothing. The attempt moves from the pending set into the list, staying
        // counted but now subject to expiry.
        if (pendingKeys.remove(key)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void reportError(String statId, String methodName, String flag) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(flag)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        String key = buildKey(statId, methodName);
        pendingKeys.add(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Example: configure(60, 5) enables counting with a 60-second window and a limit of 5;
     * configure(0, 5) disables it and leaves stored keys and timestamps as they are. The settings
     * are logged either way.
     */
    public void configure(int windowSeconds, int threshold) {
        long start = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.threshold = threshold;
        this.enabled = windowSeconds > 0 && threshold > 0;
        EventDispatcher.getInstance().logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        threshold + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (this.enabled ? StringDecoder.decode(new byte[]{(byte) 0xd4, (byte) 0x8d, (byte) 0xb9, (byte) 0xd5, (byte) 0xa4, (byte) 0x9c}, new byte[]{}) : StringDecoder.decode(new byte[]{(byte) 0xd4, (byte) 0xb4, (byte) 0x8a, (byte) 0xd9, (byte) 0xa3, (byte) 0x9e}, new byte[]{})) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int check(String statId, String methodName, String flag, boolean isResponse, boolean isSuccess) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        // Any other methodName is never capped and gets 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(methodName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        // Response calls are never capped; only the request side is checked.
        if (isResponse) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        evictExpired();
        // Example: threshold 5, with 3 timestamps still in the window and 2 pending keys, gives
        // total 5, so check returns 6; with only 1 pending key the total is 4 and it returns 0.
        int total = timestamps.size() + pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(statId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // limit reached within the window
        if (total >= threshold) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventDispatcher.getInstance().logEvent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sb.toString());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            // The only path that returns a value other than 0.
            return 6;
        }
        EventDispatcher.getInstance().logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                sb.toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return 0;
    }
}
