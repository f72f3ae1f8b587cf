/*
 * Consumer-style callback whose accept may throw the declared type E.
 */
package unnamed;

public interface ThrowingConsumer<T, E extends Throwable> {
    void accept(T element) throws E;
}
