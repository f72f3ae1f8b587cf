package com.syvetor.basis;

import com.syvetor.vipgift.StringDecoder;

/**
 * 基础库的常量类
 */
public final class BasisConstants {

    public static final int VERSION_CODE = 3030300;

    public static final boolean DEBUG = false;

    public static final String BASIS_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String BASIS_KEY_TWO = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BASIS_KEY_THREE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BASIS_KEY_FOUR = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BASIS_KEY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String BASIS_KEY_SIX = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BASIS_KEY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String BASIS_KEY_EIGHT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BASIS_KEY_NINE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BASIS_KEY_TEN = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
