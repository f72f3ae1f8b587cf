// Stand-in for an obfuscated APM Insight class (referenced as com.apm.insight.illIIl): hands out the SDK's
// error reporter, which here only logs.
package com.apm.insight;

import android.util.Log;

public final class illIIl {
    private static final Reporter REPORTER = new Reporter();

    private illIIl() {
    }

    public static Reporter li1llI1ll() {
        return REPORTER;
    }

    public static final class Reporter {
        public void lIii1i(String tag, Throwable throwable) {
            Log.w("apminsight", tag, throwable);
        }
    }
}
