// Stand-in for an obfuscated APM Insight helper (referenced as com.apm.insight.l.lilIii): marks a report body
// with its crash type / process.
package com.apm.insight.l;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

public final class lilIii {
    private lilIii() {
    }

    public static void li1llI1ll(com.apm.insight.entity.li1llI1ll body, Header header, CrashType crashType) {
        if (body != null && crashType != null) {
            body.lIII1111i("crash_type", crashType.name());
        }
    }

    public static void li1llI1ll(com.apm.insight.entity.li1llI1ll body, Header header, Context context) {
        if (body != null && context != null) {
            body.lIII1111i("process_name", com.apm.insight.l.li1llI1ll.II1i(context));
        }
    }
}
