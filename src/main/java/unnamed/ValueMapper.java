package unnamed;

/**
 * Represents an operation that transforms an item index and a {@code double}-valued argument
 * to a result value.
 * <p>
 * The functional method is {@link #apply(int, double)}.
 *
 * @param <R> The type of the function result.
 */
public interface ValueMapper<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param index the index argument
     * @param value the function argument
     * @return the function result
     */
    R apply(int index, double value);

    /**
     * Provides access to common implementations of the {@link ValueMapper} interface.
     */
    public static class Factory {
        private Factory() {
            // Empty as utility class
        }

        /**
         * Gets a new instance that ignores the index and returns the value obtained by calling {@code fn}.
         *
         * @param fn the mapping function to apply to each value, which cannot be {@code null}
         * @return the new instance
         */
        public static <R> ValueMapper<R> fromFunction(final ThrowingFunction2<? extends R> fn) {
            ObjectUtils.requireNonNull(fn);
            return new ValueMapper<R>() {
                @Override
                public R apply(int index, double value) {
                    return fn.apply(value);
                }
            };
        }
    }
}
