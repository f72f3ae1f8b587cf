// Stand-in for an obfuscated APM Insight helper (referenced as com.apm.insight.i.li1llI1ll): the device id
// stored at launch (plain value here).
package com.apm.insight.i;

import android.content.Context;

public final class li1llI1ll {
    private li1llI1ll() {
    }

    public static String li1llI1ll(Context context) {
        return com.apm.insight.ll1l11l.illIIl().l11i();
    }
}
