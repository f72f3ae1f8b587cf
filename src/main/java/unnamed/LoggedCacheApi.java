/*
 * Static pass-throughs that forward each call unchanged to the EventDispatcher singleton. lookup
 * returns the dispatcher's int result, while remove, batchUpdate and track return nothing. No
 * argument is checked or changed here, so null handling and the meaning of each value are decided
 * by the EventDispatcher methods.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class LoggedCacheApi {

    /**
     * The result is whatever dispatchForResult returns, passed back without mapping.
     */
    public static int lookup(String appId, String placement, String name, boolean includeSub, boolean checkAvailable) {
        long start = System.currentTimeMillis();
        int result = EventDispatcher.getInstance().dispatchForResult(appId, placement, name, includeSub, checkAvailable);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the three strings, in the same order, to dispatchEvent.
     */
    public static void remove(String appId, String placement, String name) {
        long start = System.currentTimeMillis();
        EventDispatcher.getInstance().dispatchEvent(appId, placement, name);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The three ints and the key list reach dispatchUpdate in the same order as received.
     */
    public static void batchUpdate(int first, int second, int third, List<String> keys) {
        long start = System.currentTimeMillis();
        EventDispatcher.getInstance().dispatchUpdate(first, second, third, keys);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Forwards the count and extra string with the three identifiers to dispatchTrack.
     */
    public static void track(String appId, String placement, String name, int count, String extra) {
        long start = System.currentTimeMillis();
        EventDispatcher.getInstance().dispatchTrack(appId, placement, name, count, extra);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
