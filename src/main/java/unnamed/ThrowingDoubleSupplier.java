/*
 * Supplies a double value, letting the computation throw the checked exception type E.
 */
package unnamed;

public interface ThrowingDoubleSupplier<E extends Throwable> {
    double computeValue() throws E;
}
