// Stand-in for an obfuscated APM Insight runtime flag (referenced as com.apm.insight.runtime.li1llI1ll):
// the crash-command switch, off here.
package com.apm.insight.runtime;

public final class li1llI1ll {
    private li1llI1ll() {
    }

    public static boolean lllIll1ill() {
        return false;
    }
}
