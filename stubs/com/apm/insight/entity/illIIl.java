// Stand-in for an obfuscated APM Insight entity helper (referenced as com.apm.insight.entity.illIIl):
// answers the (empty) custom data object.
package com.apm.insight.entity;

import org.json.JSONObject;

public final class illIIl {
    private illIIl() {
    }

    public static JSONObject lIII1111i() {
        return new JSONObject();
    }
}
