// Stand-in for APM Insight's NativeCrashCollector: no native collector here, so its id is 0.
package com.apm.insight.nativecrash;

public final class NativeCrashCollector {
    private NativeCrashCollector() {
    }

    public static int li1llI1ll() {
        return 0;
    }
}
