// Stand-in for an obfuscated APM Insight uploader (referenced as com.apm.insight.k.i1l111II): makes no network
// calls and answers that nothing was uploaded.
package com.apm.insight.k;

import org.json.JSONObject;

public final class i1l111II {
    private static final i1l111II INSTANCE = new i1l111II();

    private i1l111II() {
    }

    public static i1l111II li1llI1ll() {
        return INSTANCE;
    }

    public boolean l1I1(long crashTime, JSONObject body) {
        return false;
    }
}
