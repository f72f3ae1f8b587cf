/*
 * Persists two text values, a write time and a long in one MMKV store whose name and keys are
 * decoded from StringDecoder once, at class load. Every accessor reopens the store through
 * getStore, so no handle is kept between calls. Reads never fail on a missing key: strings default
 * to "" and longs to 0. Writers and readers pair by key rather than by name: writeStringWithTime
 * feeds readString and readTimestamp, writeString feeds readAltString, and writeLong feeds
 * readLong.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * Reads and writes cached strings and timestamps in an MMKV store.
 */
public class CacheStore {
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String altTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Calls MmkvProvider.openMmkv on every access; the elapsed-time check only controls an extra
     * printed line.
     */
    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvProvider.openMmkv(storeName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    /**
     * Reads the key written by writeStringWithTime, not by writeString, and returns "" until that
     * has run.
     */
    public static String readString() {
        long startTime = System.currentTimeMillis();
        String decodeString = getStore()
                .getString(textKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeString;
    }

    /**
     * Stores under the alternate key, so only readAltString sees this value, and no timestamp is
     * updated.
     */
    public static void writeString(String str) {
        long startTime = System.currentTimeMillis();
        getStore()
                .encode(altTextKey, str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long readLong() {
        long startTime = System.currentTimeMillis();
        long decodeLong = getStore()
                .getLong(longKey, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    /**
     * Returns the System.currentTimeMillis() value saved by writeStringWithTime, or 0 if it never
     * ran. For example, a value of 1000 read at 61000 means the text was stored 60000 ms ago.
     */
    public static long readTimestamp() {
        long startTime = System.currentTimeMillis();
        long decodeLong = getStore()
                .getLong(timestampKey, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    public static void writeLong(long j) {
        long startTime = System.currentTimeMillis();
        getStore()
                .encode(longKey, j);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String readAltString() {
        long startTime = System.currentTimeMillis();
        String decodeString = getStore()
                .getString(altTextKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeString;
    }

    // Stores the text together with the current time.
    public static void writeStringWithTime(String str) {
        long startTime = System.currentTimeMillis();
        getStore()
                .encode(textKey, str);
        // The timestamp is a separate write whose time is read after the text is stored.
        getStore()
                .encode(timestampKey, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
