/*
 * Keeps bitmaps in memory by string id, holding each one through a Reference built by the
 * subclass's createReference. The subclass's choice of reference type decides whether the garbage
 * collector may reclaim a cached bitmap. All access goes through one synchronized map. get and
 * remove return null both for an unknown id and for an entry whose referent has been cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BitmapMemoryCache implements MemoryCache {

  private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

  @Override
  public void clear() {
    this.cache.clear();
  }

  @Override
  public Bitmap get(final String id) {
    Reference<Bitmap> ref = this.cache.get(id);
    if (ref != null) {
      return ref.get();
    } else {
      return null;
    }
  }

  @Override
  public Collection<String> keys() {
    synchronized (this.cache) {
      // Iterating a synchronized map's key set needs a manual lock on the map, and returning a
      // copy lets callers iterate without holding that lock.
      return new HashSet<String>(this.cache.keySet());
    }
  }

  @Override
  public boolean put(final String id, final Bitmap bitmap) {
    // A second put for the same id replaces the earlier reference, and the method always reports
    // success.
    this.cache.put(id, createReference(bitmap));
    return true;
  }

  @Override
  public Bitmap remove(final String id) {
    final Reference<Bitmap> reference = this.cache.remove(id);
    return reference ==null?null:reference.get();
  }

  protected abstract Reference<Bitmap> createReference(Bitmap bitmap);
}
