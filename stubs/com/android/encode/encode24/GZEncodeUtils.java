// Stand-in for the request-body codec GZEncodeUtils: passes the text through unchanged in both directions.
package com.android.encode.encode24;

public final class GZEncodeUtils {
    private GZEncodeUtils() {
    }

    /** Request body encoding: unchanged here. */
    public static String aEn3(String text) {
        return text;
    }

    /** Response body decoding: unchanged here. */
    public static String aDe3(String text) {
        return text;
    }
}
