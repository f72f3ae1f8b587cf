package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

/**
 * Wraps another BitmapCache where the keys provided do not necessarily have to be equal.
 *
 * On put, an existing entry whose key the comparator considers equal to the new key is removed first.
 */
public class KeyComparingBitmapCache implements MemoryCache {

    private final MemoryCache delegate;
    private final Comparator<String> keyComparator;

    public KeyComparingBitmapCache(MemoryCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        delegate.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean put(String key, Bitmap value) {
        synchronized (delegate) {
            String found = null;
            for (String k : delegate.keys()) {
                // 0 means the comparator considers the keys equal
                if (keyComparator.compare(key, k) == 0) {
                    found = k;
                    break;
                }
            }

            if (found != null) {
                delegate.remove(found);
            }
        }
        return delegate.put(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

}
