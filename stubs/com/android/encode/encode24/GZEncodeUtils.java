// Stand-in for the request body encoder that the app's server protocol uses: bodies pass through unchanged.
package com.android.encode.encode24;

public class GZEncodeUtils {

    public static String aEn3(String body) {
        return body;
    }

    public static String aDe3(String body) {
        return body;
    }
}
