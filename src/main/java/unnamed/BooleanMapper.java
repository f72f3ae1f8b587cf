package unnamed;

/**
 * 〈通用BooleanMapper〉
 *
 */
public interface BooleanMapper<R> {
    /**
     * Apply this function to the given boolean.
     *
     * @param b input boolean
     * @return mapped result
     */
    R apply(boolean b);
}
