package unnamed;

/**
 * Simple callback used to communicate with a listener.
 *
 */
public interface ValueCallback2<T> {
  void accept(T value);
}
