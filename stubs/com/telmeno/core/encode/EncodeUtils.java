// Stand-in for the server protocol's body codec (com.telmeno.core.encode): passes the text through unchanged; its header signature answers empty.
package com.telmeno.core.encode;

import com.android.encode.encode24.GZEncodeUtils;

import org.json.JSONObject;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    /** the protocol's header signature: not computed here, answers empty */
    public static String sign(JSONObject header) {
        return "";
    }

    public static String decode(String text) {
        return GZEncodeUtils.aDe3(text);
    }
}
