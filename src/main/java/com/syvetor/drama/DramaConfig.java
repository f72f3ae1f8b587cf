/*
 * A fixed debug flag plus two decoded strings used as a configuration name and key.
 */
package com.syvetor.drama;

import com.syvetor.vipgift.StringDecoder;

public final class DramaConfig {
    public static final boolean DEBUG = false;

    public static final String CONFIG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
