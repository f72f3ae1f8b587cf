/*
 * Holds string keys for errors, API access, storage and configuration, grouped in nested
 * interfaces, plus a few top-level keys and numbers; most values come from StringDecoder.decode
 * when the owning interface loads.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public interface ModelConstants {
    interface ErrorKeys {
        /**
         * These fields come from a method call, so they are not compile-time constants and callers
         * read them at run time.
         */
        String CODE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String MESSAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ApiKeys {
        String URL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TOKEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StorageKeys {
        String FILE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PATH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SIZE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ConfigKeys {
        String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Holds the decimal text "2147483647".
     */
    String MAX_INT_TEXT = String.valueOf(Integer.MAX_VALUE);
    String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A compile-time constant, so callers compile 1090 into their own code and must be rebuilt if
     * it changes.
     */
    int BUILD_NUMBER = 1090;
}
