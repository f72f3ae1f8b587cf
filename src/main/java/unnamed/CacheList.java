/*
 * Stores items by notification id in a SparseArray and manages their lifecycle. put replaces any
 * entry with the same id. Removing an item or calling releaseAll cancels it through cancel2.
 * Status and size updates call setTarget before notifying or resizing the item. For an unknown id,
 * lookups return null and the update methods do nothing.
 */
package unnamed;

import android.util.SparseArray;

public class CacheList<T extends CacheItem> {

  private final SparseArray<T> items = new SparseArray<>();

  public T get(int id) {
    return items.get(id);
  }

  public void releaseItem(int id) {
    T item = remove(id);
    if (item == null) {
      return;
    }
    item.cancel2();
  }

  public T remove(int id) {
    T item = get(id);
    if (item != null) {
      items.remove(id);
      return item;
    }
    return null;
  }

  public boolean contains(int id) {
    return get(id) != null;
  }

  /**
   * Iterates over a clone after clearing the map, so the map is already empty while cancel2 runs
   * on each former item.
   */
  public void releaseAll() {
    SparseArray<T> copy = items.clone();
    items.clear();
    for (int i = 0; i < copy.size(); i++) {
      T item = copy.get(copy.keyAt(i));
      item.cancel2();
    }
  }

  public void updateItem(int id, int width, int height) {
    T texture = get(id);
    if (texture == null) {
      return;
    }
    texture.setTarget(3);
    texture.update(width, height);
  }

  /**
   * Removing first means an item already stored under the same notification id is dropped without
   * cancel2 being called.
   */
  public void put(T item) {
    items.remove(item.getNotificationId());
    items.put(item.getNotificationId(), item);
  }

  public void setItemStatus(int id, int status) {
    T item = get(id);
    if (item == null) {
      return;
    }
    item.setTarget(status);
    item.notifyChanged(false);
  }
}
