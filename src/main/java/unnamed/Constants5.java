/*
 * Holds one string key, decoded when the Keys interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants5 {

    interface Keys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
