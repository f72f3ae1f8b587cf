/*
 * Groups the string and integer keys of the web layer into nested interfaces, whose fields are
 * implicitly public, static and final. Only the StatusCodes values are compile-time constants.
 * Each other key is decoded when its own nested interface is first initialized, so reading an
 * ActionKeys field does not run the ScriptKeys or ShareKeys decode calls.
 */
package com.syvetor.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebKeys {

    /**
     * These are literal ints, so they are inlined into callers, and changing one means recompiling
     * every user.
     */
    interface StatusCodes {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
    }

    interface ScriptKeys {
        /**
         * Decoding happens when ScriptKeys is initialized, so any exception from the cipher is
         * thrown on the first read of a script key.
         */
        String SCRIPT_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SCRIPT_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SCRIPT_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ActionKeys {
        String ACTION_KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ACTION_KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ACTION_KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ACTION_KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ShareKeys {
        String SHARE_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SHARE_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SHARE_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
