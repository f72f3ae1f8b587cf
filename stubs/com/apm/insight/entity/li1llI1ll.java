// Stand-in for APM Insight's crash report body (referenced as com.apm.insight.entity.li1llI1ll): a JSON object
// with a Header.
package com.apm.insight.entity;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class li1llI1ll {
    private final JSONObject json;
    private Header header;

    public li1llI1ll() {
        this(new JSONObject());
    }

    public li1llI1ll(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** A report body for a Dart crash. */
    public static li1llI1ll lIii1i(long crashTime, Context context, String stack) {
        li1llI1ll body = new li1llI1ll();
        body.lIII1111i("crash_time", crashTime);
        body.lIII1111i("data", stack);
        return body;
    }

    /** Copies the map's entries into the JSON object. */
    public static void ilil(JSONObject target, Map<? extends String, ? extends String> map) {
        if (target == null || map == null) return;
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            try {
                target.put(entry.getKey(), entry.getValue());
            } catch (Exception ignored) {
            }
        }
    }

    public void lIII1111i(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public void i1l111II(Header header) {
        this.header = header;
        if (header != null) {
            lIII1111i("header", header.lllIll1ill());
        }
    }

    public Header iI1i11l1() {
        if (header == null) {
            i1l111II(new Header(null));
        }
        return header;
    }

    public JSONObject lilll1() {
        return json;
    }
}
