package unnamed;

/**
 * Represents an operation that accepts a single {@code double} argument and
 * returns no result.
 *
 */
public interface DoubleCallback {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(double value);


    /**
     * Utility class that provides functional interface combinator-style methods.
     */
    class DoubleCallbacks {
        private DoubleCallbacks() {
        }

        public static DoubleCallback ofErrorHandler(ThrowingDoubleConsumer<Throwable> errorHandler) {
            return ofErrorHandlerWithNext(errorHandler, null);
        }

        // Runs the throwing operation; if it throws, falls back to next (when present).
        public static DoubleCallback ofErrorHandlerWithNext(ThrowingDoubleConsumer<Throwable> errorHandler, DoubleCallback next) {
            return new DoubleCallback() {
                @Override
                public void accept(double value) {
                    try {
                        errorHandler.accept(value);
                    } catch (Throwable throwable) {
                        if (next != null) {
                            next.accept(value);
                        }
                    }
                }
            };
        }


        /**
         * Returns a composed {@code DoubleCallback} that performs, in sequence, the
         * {@code before} operation followed by the {@code after} operation. If performing
         * either operation throws an exception, it is relayed to the caller of the
         * composed operation.  If performing {@code before} throws an exception,
         * the {@code after} operation will not be performed.
         *
         * @param before the operation to perform first
         * @param after  the operation to perform after {@code before}
         * @return a composed {@code DoubleCallback} that performs in sequence
         * {@code before} followed by {@code after}
         */
        public static DoubleCallback chain(DoubleCallback before, DoubleCallback after) {
            return (double t) -> {
                before.accept(t);
                after.accept(t);
            };
        }
    }
}
