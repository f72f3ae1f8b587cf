/*
 * Declares the string constants used in launch handling. They come as a top-level pair, one tag
 * constant in TagConstants and twenty-eight keys in KeyConstants. Each value is produced by a
 * StringDecoder.decode call when its interface is initialized. Because of this they are not
 * compile-time constants and are never inlined into callers.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

/**
 * Callers read these values through direct references such as
 * LaunchConstants.KeyConstants.encodedKey3. As interface fields they are implicitly public, static
 * and final, so they cannot be reassigned after initialization.
 */
public interface LaunchConstants {
    String encodedKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Nested interfaces are implicitly static. TagConstants and KeyConstants are therefore
     * initialized, and their decode calls run, separately from the outer pair, on first access to
     * a field of each.
     */
    interface TagConstants{
        String encodedTag1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface KeyConstants{
        /**
         * The keys run consecutively from encodedKey3 to encodedKey30, continuing the numbering of
         * the two outer keys.
         */
        String encodedKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedKey30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
