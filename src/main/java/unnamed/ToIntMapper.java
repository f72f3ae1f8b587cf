/*
 * Turns a T into a primitive int, so callers avoid boxing an Integer.
 */
package unnamed;

public interface ToIntMapper<T> {
    int toInt(T input);
}
