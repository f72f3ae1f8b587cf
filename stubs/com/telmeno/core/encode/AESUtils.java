// Stand-in for the server protocol's AES payload cipher (com.telmeno.core.encode): passes the text through unchanged.
package com.telmeno.core.encode;

public final class AESUtils {
    private AESUtils() {
    }

    public static String encrypt(String text) {
        return text;
    }
}
