package unnamed;

/**
 * Function of an index and a {@code double} value that produces a {@code double} result.
 */
public interface IndexedFunction {

    double evaluate(int index, double value);

    /**
     * This is a factory class to create IndexedFunction instances more easily.
     * There is no way to instantiate this class with "new" keyword.
     */
    class Factory {

        private Factory() {
        }

        /**
         * Wraps the given DoubleFunction in an IndexedFunction that ignores the index.
         *
         * @param fct callback to wrap in an IndexedFunction
         * @return an IndexedFunction which applies the DoubleFunction to the value.
         */
        public static IndexedFunction wrap(DoubleFunction fct) {
            ObjectUtils.requireNonNull(fct);
            return new IndexedFunction() {
                @Override
                public double evaluate(int index, double value) {
                    return fct.applyDouble(value);
                }
            };

        }
    }

}
