package unnamed;

/**
 * Predicate whose test may throw a checked exception of type E, which the caller must handle or
 * propagate.
 */
public interface ThrowingPredicate<T, E extends Throwable> {
    boolean test(T t) throws  E;
}
