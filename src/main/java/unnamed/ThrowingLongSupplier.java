/*
 * Supplies one long per call and may throw the declared type E.
 */
package unnamed;

public interface ThrowingLongSupplier<E extends Throwable> {
    long computeLong() throws E;
}
