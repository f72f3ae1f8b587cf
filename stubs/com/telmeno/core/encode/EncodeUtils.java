// Stand-in for the server protocol's body codec (com.telmeno.core.encode): passes the text through unchanged.
package com.telmeno.core.encode;

import com.android.encode.encode24.GZEncodeUtils;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    public static String decode(String text) {
        return GZEncodeUtils.aDe3(text);
    }
}
