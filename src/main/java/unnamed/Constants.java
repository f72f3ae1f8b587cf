/*
 * Holds string constants that are each computed once, at class initialization, by passing two byte
 * arrays to StringDecoder.decode. The nested Keys interface holds seven more values built the same
 * way, and they are initialized separately when Keys is first used. Because every value comes from
 * a method call rather than a literal, none is a compile-time constant. Callers therefore read the
 * decoded value at run time instead of having it copied into their own code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {
    /**
     * Interface fields are implicitly public static final, and the first read of any of the 23
     * fields runs all of their initializers in declaration order.
     */
    String CONST_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONST_23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keys is a separate interface for initialization purposes, so reading one of its seven fields
     * decodes only the Keys values, not the outer constants.
     */
    public interface Keys {
        public static final String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
