/*
 * Holds 28 statistics key strings as public static final fields, each produced by a
 * StringDecoder.decode call on two byte arrays. All 28 calls run once, in declaration order, when
 * the class is first initialized, and the values then stay fixed for the life of the class. If any
 * decode call throws, the class fails to initialize and every later access raises an error.
 */
package com.syvetor.basis.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsKeys {

    /**
     * The initializer is a method call, so these are not compile-time constants. Other classes
     * read them at run time instead of inlining them, reading any one of them triggers all 28
     * decodes, and none can serve as a switch case label.
     */
    public static final String statKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * statKey17 through statKey28 form a second block, built the same way as the first sixteen.
     */
    public static final String statKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
