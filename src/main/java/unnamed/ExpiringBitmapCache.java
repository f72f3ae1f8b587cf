/*
 * Wraps another MemoryCache and expires entries by age: put records the store time of each key the
 * delegate accepts, and get first evicts a key from both the delegate and the time map once more
 * than expireMillis has passed. Expiry is lazy, so stale bitmaps remain until they are requested,
 * removed or cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringBitmapCache implements MemoryCache {
    private final MemoryCache delegate;
    private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<String, Long>());
    private final long expireMillis;
    
    public ExpiringBitmapCache(MemoryCache delegate, long expireSeconds) {
        this.delegate = delegate;
        // Seconds become milliseconds, e.g. 60 gives 60000.
        this.expireMillis = expireSeconds * 1000;
    }
    
    @Override
    public void clear() {
        delegate.clear();
        timestamps.clear();
    }
    
    @Override
    public Bitmap get(String key) {
        Long putDate = timestamps.get(key);
        // Keys without a recorded time, such as ones the delegate refused, are never expired here.
        if (putDate != null && System.currentTimeMillis() - putDate > expireMillis) {
            delegate.remove(key);
            timestamps.remove(key);
        }
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public boolean put(String key, Bitmap newValue) {
        boolean stored = delegate.put(key, newValue);
        if (stored) {
            timestamps.put(key, System.currentTimeMillis());
        }
        return stored;
    }

    @Override
    public Bitmap remove(String key) {
        timestamps.remove(key);
        return delegate.remove(key);
    }
}
