/*
 * Constant crash-reporting settings: a debug flag, decoded strings for app id, key and channel,
 * and a fixed version code.
 */
package com.syvetor.bugly;

import com.syvetor.vipgift.StringDecoder;

public final class BuglyConfig {
    public static final boolean DEBUG = false;

    public static final String APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String APP_CHANNEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final int VERSION_CODE = 1000200;
}
