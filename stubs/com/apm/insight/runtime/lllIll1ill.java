// Stand-in for an obfuscated APM Insight store (referenced as com.apm.insight.runtime.lllIll1ill): keeps the last
// custom data sample in memory.
package com.apm.insight.runtime;

import org.json.JSONObject;

import java.util.Map;

public final class lllIll1ill {
    private static final lllIll1ill INSTANCE = new lllIll1ill();
    private volatile Map<String, Object> lastCustom;
    private volatile JSONObject lastData;

    private lllIll1ill() {
    }

    public static lllIll1ill illIIl() {
        return INSTANCE;
    }

    public void l11i(Map<String, Object> custom, JSONObject data) {
        lastCustom = custom;
        lastData = data;
    }
}
