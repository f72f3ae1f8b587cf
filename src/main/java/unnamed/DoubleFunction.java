package unnamed;

/**
 * Represents a function that accepts a double-valued argument and produces
 * a double result.
 */
public interface DoubleFunction {

    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    double applyDouble(double value);

    /**
     * Provides access to common implementations of the {@link DoubleFunction} interface.
     *
     */
    public static class Factory {
        private Factory() {
            // Empty as utility class
        }

        /**
         * Provides the identity function, {@code f(x) = x}.
         * <p>
         * A new instance is returned on each invocation.
         *
         * @return a new {@code DoubleFunction} instance
         */
        public static DoubleFunction identity() {
            return new DoubleFunction() {
                @Override
                public double applyDouble(double value) {
                    return value;
                }
            };
        }
    }
}
