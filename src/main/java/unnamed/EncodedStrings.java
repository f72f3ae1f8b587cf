/*
 * Exposes seven string constants, each built by passing two byte arrays to StringDecoder.decode.
 * Interface fields are implicitly public static final, so all seven are computed once when the
 * interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EncodedStrings {
    String ENCODED_VALUE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_VALUE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_VALUE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_VALUE_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_VALUE_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_VALUE_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_VALUE_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
