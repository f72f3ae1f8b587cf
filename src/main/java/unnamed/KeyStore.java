/*
 * Defines a store of string keys with a token and a ready flag. Callers add, check and remove
 * keys, clear the store, and read or replace the token. The four key-name constants are decoded at
 * run time when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface KeyStore {

    String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_TERTIARY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String KEY_QUATERNARY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    boolean isReady();

    int removeKeys(Set<String> keys);

    String getToken();

    void setToken(String token);

    void addKeys(Set<String> keys);

    void clear();

    boolean contains(String key);

    void setReady(boolean ready);
}
