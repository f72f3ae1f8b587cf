/*
 * Wraps a throwing double computation so that get() never throws. Any Throwable from computeValue
 * is swallowed and replaced by a fixed default, which withZeroFallback sets to 0.0.
 */
package unnamed;

public interface SafeDoubleSupplier {
    double get();

    public static class Factory {
        private Factory() {}

        public static SafeDoubleSupplier withFallback(ThrowingDoubleSupplier<Throwable> throwingSupplier, double defaultValue) {
            return new SafeDoubleSupplier() {
                @Override
                public double get() {
                    try {
                        // Evaluated on every get() call; the result is not cached.
                        return throwingSupplier.computeValue();
                    } catch (Throwable t) {
                        return defaultValue;
                    }
                }
            };
        }

        public static SafeDoubleSupplier withZeroFallback(ThrowingDoubleSupplier<Throwable> throwingSupplier) {
            return withFallback(throwingSupplier, 0.0);
        }
    }
}
