/*
 * Holds shared constants for the gift feature. The primitive values and the false flags are
 * compile-time constants, so javac copies them into callers, and a change needs callers to be
 * recompiled. The null String fields, the boxed numbers and the ENCODED_* fields are not
 * compile-time constants. Reading any one of them initializes the class, which runs every
 * StringDecoder.decode call below in declaration order.
 */
package com.syvetor.vipgift;

public final class AppConstants {
    /**
     * Every STRING_* field is null, so callers must check for null before calling methods on it.
     * String concatenation turns a null into the text "null".
     */
    public static final String STRING_01 = null;
    public static final String STRING_02 = null;
    public static final String STRING_03 = null;
    public static final String STRING_04 = null;
    public static final String STRING_05 = null;
    public static final String STRING_06 = null;
    public static final String STRING_07 = null;
    public static final String STRING_08 = null;
    public static final String STRING_09 = null;
    public static final String STRING_10 = null;
    public static final String STRING_11 = null;
    public static final String STRING_12 = null;
    public static final String STRING_13 = null;
    public static final String STRING_14 = null;
    public static final String STRING_15 = null;
    public static final String STRING_16 = null;
    public static final String STRING_17 = null;
    public static final String STRING_18 = null;
    /**
     * 10 * 60 * 1000L is 600000 milliseconds, which is ten minutes. The L suffix makes the last
     * factor a long, so the product is computed in long arithmetic.
     */
    public static final long CACHE_TIMEOUT_MS = 10 * 60 * 1000L;
    public static final int MAX_ITEM_COUNT = 100;
    public static final String STRING_19 = null;
    public static final String STRING_20 = null;
    public static final String STRING_21 = null;
    public static final String STRING_22 = null;
    public static final String STRING_23 = null;
    public static final String STRING_24 = null;
    public static final String STRING_25 = null;
    public static final String STRING_26 = null;
    public static final String STRING_27 = null;
    public static final String STRING_28 = null;
    public static final String STRING_29 = null;
    public static final String STRING_30 = null;
    public static final String STRING_31 = null;
    public static final String STRING_32 = null;
    public static final String STRING_33 = null;
    public static final String STRING_34 = null;
    /**
     * Both flags are constant false. Code guarded by `if (FLAG_01)` is treated by javac as a
     * constant condition, and toggling a flag takes effect only in recompiled callers.
     */
    public static final boolean FLAG_01 = false;
    public static final String STRING_35 = null;
    public static final String STRING_36 = null;
    public static final String STRING_37 = null;
    public static final String STRING_38 = null;
    public static final String STRING_39 = null;
    public static final String STRING_40 = null;
    public static final String STRING_41 = null;
    public static final String STRING_42 = null;
    public static final boolean FLAG_02 = false;
    public static final String STRING_43 = null;
    public static final String STRING_44 = null;
    public static final String STRING_45 = null;
    public static final String STRING_46 = null;
    public static final String STRING_47 = null;

    /**
     * Each ENCODED_* value is computed once, during static initialization, through the shared
     * cipher in StringDecoder. An exception thrown there surfaces as ExceptionInInitializerError
     * on the first use of AppConstants, and any later use then fails with NoClassDefFoundError.
     */
    public static final String ENCODED_01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_05 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_06 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_08 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String ENCODED_16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * These three values are boxed wrapper objects, not primitives. Compare them with equals or
     * after unboxing, because == compares object references.
     */
    public static final Integer DEFAULT_LIMIT = 2500000;
    public static final Long NO_VALUE = -1L;
    public static final Integer CODE_VERSION = 263;
}
