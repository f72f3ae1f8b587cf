/*
 * Keeps a size-limited bitmap memory cache that evicts in insertion order. bitmapQueue records
 * each bitmap the parent accepted, and the parent asks removeNext for the oldest one when space
 * runs out.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 先进先出
 */
public class FifoBitmapCache extends LimitedMemoryCache {
  private final List<Bitmap> bitmapQueue = Collections.synchronizedList(new LinkedList<Bitmap>());

  public FifoBitmapCache(int sizeLimit) {
    super(sizeLimit);
  }

  @Override
  public void clear() {
    bitmapQueue.clear();
    super.clear();
  }

  @Override
  protected Bitmap removeNext() {
    // 移除第一个
    return bitmapQueue.remove(0);
  }

  /**
   * 每个缓存Bitmap使用弱引用存储
   */
  @Override
  protected Reference<Bitmap> createReference(Bitmap value) {
    return new WeakReference<>(value);
  }

  /**
   * Size is bytes per row times rows. For example, an ARGB_8888 bitmap 100 pixels wide has 400 row
   * bytes, so at 50 rows tall it counts as 20000.
   */
  @Override
  protected int getSize(Bitmap value) {
    return value.getRowBytes() * value.getHeight();
  }

  @Override
  public boolean put(String key,final Bitmap value) {
    if (super.put(key, value)) {
      bitmapQueue.add(value);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public Bitmap remove(String key) {
    // The bitmap is looked up before the parent drops the key, because afterwards it could no
    // longer be found to remove from the queue.
    Bitmap bitmap = super.get(key);
    if (bitmap != null) {
      bitmapQueue.remove(bitmap);
    }
    return super.remove(key);
  }
}
