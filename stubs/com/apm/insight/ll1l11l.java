// Stand-in for an obfuscated APM Insight class (referenced as com.apm.insight.ll1l11l): the SDK's global state —
// the application context, the app's custom params and the device-id state. Plain values, no network.
package com.apm.insight;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ll1l11l {
    private static Context context;
    private static final Params PARAMS = new Params();
    private static final DidState DID_STATE = new DidState();

    private ll1l11l() {
    }

    /** The application context (found through ActivityThread when nobody set it). */
    public static Context lIIIiIl() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Throwable ignored) {
            }
        }
        return context;
    }

    public static Context Ii1Iill1() {
        return lIIIiIl();
    }

    public static Params illIIl() {
        return PARAMS;
    }

    public static DidState lIi11llII() {
        return DID_STATE;
    }

    /** The app's common params: custom data map and device id. */
    public static final class Params {
        public Map<String, Object> l1I1() {
            return new HashMap<>();
        }

        public String l11i() {
            return DID_STATE.did;
        }
    }

    /** Whether the device id is known yet. */
    public static final class DidState {
        private volatile String did = "";

        public boolean lIii1i() {
            return did != null && did.length() > 0 && !"0".equals(did);
        }

        public void illIIl(String value) {
            did = value == null ? "" : value;
        }
    }
}
