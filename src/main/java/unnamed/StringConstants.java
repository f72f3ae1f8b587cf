/*
 * Holds fourteen text constants, each built by StringDecoder.decode from a pair of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants {
    /**
     * decode is a method call, so these fields are not compile-time constants. The first read of
     * any of them initializes the interface, and that runs all fourteen decodes once; later reads
     * reuse the stored strings.
     */
    String TEXT_ONE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String TEXT_FOUR = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_FIVE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_SIX = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_SEVEN = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_EIGHT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_NINE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_TEN = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_ELEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    String TEXT_TWELVE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_THIRTEEN = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String TEXT_FOURTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});


}
