/*
 * Exposes three string constants that StringDecoder decodes once, when the class is first loaded,
 * for other code to use as keys.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringKeys {
    public static final String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
