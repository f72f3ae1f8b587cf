/*
 * Holds four string constants in the nested Keys interface, each decoded through StringDecoder
 * once, when Keys is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys3 {

    interface Keys {

        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


}
