package unnamed;

/**
 * Represents a function that accepts an index value and a long-valued argument and produces
 * a long result.
 */
public interface LongFunction {

    /**
     * Applies this function to the given arguments.
     *
     * @param index the index argument
     * @param value the function argument
     * @return the function result
     */
    long applyLong(int index, long value);

    /**
     * Provides utility methods for creating instances of the {@link LongFunction} interface.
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
        public static LongFunction of(final LongMapper fn) {
            ObjectUtils.requireNonNull(fn);
            return new LongFunction() {
                @Override
                public long applyLong(int index, long value) {
                    return fn.map(value);
                }
            };
        }
    }

}
