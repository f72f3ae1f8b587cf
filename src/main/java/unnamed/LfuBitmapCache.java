/*
 * Keeps a size-limited bitmap memory cache that evicts the least-read bitmap. put starts a hit
 * count at 0, get raises it, and removeNext scans the counts for the smallest when the parent
 * needs space. Counts are keyed by the Bitmap itself, so one bitmap stored under two keys shares a
 * single count, and each put resets it to 0.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 基于LFU（Least Frequently Used）最少使用原则的图片缓存策略，对于一定时间内容，不经常使用的对象更有可能在未来不再被使用，
 *  缓存中优先清除使用频率低的图片。
 */
public class LfuBitmapCache extends LimitedMemoryCache {
  private final Map<Bitmap, Integer> hitCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

  public LfuBitmapCache(int maxSize) {
    super(maxSize);
  }

  @Override
  public void clear() {
    hitCounts.clear();
    super.clear();
  }

  @Override
  public Bitmap get(String key) {
    Bitmap bitmap = super.get(key);
    // Increment usage count for value if value is contained in hitCounts
    if (bitmap != null) {
      Integer hitCount = hitCounts.get(bitmap);
      if (hitCount != null) {
        hitCounts.put(bitmap, hitCount + 1);
      }
    }
    return bitmap;
  }

  @Override
  protected Bitmap removeNext() {
    // A linear scan under the map's lock. On ties the first entry met wins, because only a
    // strictly smaller count replaces it: counts A=3, B=1, C=1 give whichever of B or C the
    // iteration reaches first. An empty map yields null.
    Set<Map.Entry<Bitmap, Integer>> entries = hitCounts.entrySet();
    Bitmap leastUsedBitmap = null;
    synchronized (hitCounts) {
      Integer minHitsInteger = null;
      for (Map.Entry<Bitmap, Integer> entry : entries) {
        if (leastUsedBitmap == null) {
          leastUsedBitmap = entry.getKey();
          minHitsInteger = entry.getValue();
        } else {
          Integer lastValue = entry.getValue();
          if (lastValue < minHitsInteger) {
            leastUsedBitmap = entry.getKey();
            minHitsInteger = lastValue;
          }
        }
      }
    }
    hitCounts.remove(leastUsedBitmap);
    return leastUsedBitmap;
  }

  /**
   * 每个缓存Bitmap使用弱引用存储
   */
  @Override
  protected Reference<Bitmap> createReference(Bitmap value) {
    return new WeakReference<>(value);
  }

  @Override
  protected int getSize(Bitmap value) {
    return value.getRowBytes() * value.getHeight();
  }

  @Override
  public boolean put(String key,final Bitmap value) {
    if (super.put(key, value)) {
      hitCounts.put(value, 0);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public Bitmap remove(String key) {
    // super.get is used rather than get, so looking the bitmap up does not raise its count just
    // before it is dropped.
    Bitmap bitmap = super.get(key);
    if (bitmap != null) {
      hitCounts.remove(bitmap);
    }
    return super.remove(key);
  }
}
