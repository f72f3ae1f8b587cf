/*
 * Groups string constants in nested interfaces. Each value is implicitly public static final and
 * is decoded by StringDecoder once, when its interface is initialized. A nested interface
 * initializes separately from the interface that encloses it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants3 {

    interface FirstGroup {
        String value =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Nested {
            String value =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface SecondGroup {

        String value =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        interface Nested {

            String value =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
