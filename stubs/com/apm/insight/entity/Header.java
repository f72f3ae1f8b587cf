// Stand-in for APM Insight's crash report Header: a JSON object of app/device fields.
package com.apm.insight.entity;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class Header {
    private final Context context;
    private final JSONObject json = new JSONObject();

    public Header(Context context) {
        this.context = context;
    }

    public static Header li1llI1ll(Context context) {
        Header header = new Header(context);
        header.put("os", "Android");
        header.put("os_api", Build.VERSION.SDK_INT);
        if (context != null) {
            header.put("package", context.getPackageName());
        }
        return header;
    }

    /** Adds device fields. */
    public static Header lIii1i(Header header) {
        if (header != null) {
            header.put("device_model", Build.MODEL);
            header.put("device_brand", Build.BRAND);
        }
        return header;
    }

    /** Adds the (empty) user fields. */
    public static Header lIilIlI1(Header header) {
        if (header != null) {
            header.put("user_id", "");
        }
        return header;
    }

    public void i11IIllIi1() {
        put("sdk_version", 0);
    }

    public void l11ili() {
        put("device_id", "");
    }

    public void ilil() {
        put("install_id", "");
    }

    public JSONObject lllIll1ill() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
