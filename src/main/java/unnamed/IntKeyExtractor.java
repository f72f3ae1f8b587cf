package unnamed;

/**
 * Extracts a long sort key from a value.
 */
public interface IntKeyExtractor<T> {
    /**
     * The key is a long, so callers compare keys as 64-bit values.
     */
    long extractKey(T value);
}
