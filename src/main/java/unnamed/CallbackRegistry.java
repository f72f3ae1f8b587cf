/*
 * Contract for registering a LoadCallback and for fetching by string id, with results going to the
 * given callback.
 */
package unnamed;

public interface CallbackRegistry {
  void registerCallback(LoadCallback callback);
  void fetch(String id, LoadCallback callback);
}
