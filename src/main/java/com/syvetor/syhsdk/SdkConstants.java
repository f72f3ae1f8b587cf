/*
 * Holds SDK constants: a DEBUG flag fixed at false, an integer version code and three string
 * parameters decoded once when the class is initialized.
 */
package com.syvetor.syhsdk;

import com.syvetor.vipgift.StringDecoder;

public final class SdkConstants {

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 2080001;

    public static final String SDK_PARAM_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_PARAM_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_PARAM_C = StringDecoder.decode(new byte[]{}, new byte[]{});

}
