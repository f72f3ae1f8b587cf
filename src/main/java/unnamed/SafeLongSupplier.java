/*
 * Wraps a ThrowingLongSupplier so getValue never throws: any Throwable from computeLong, Errors
 * included, is caught and a fixed default returned instead. withZeroFallback is withFallback with
 * a default of 0. Each getValue call runs computeLong again; no value is cached.
 */
package unnamed;

public interface SafeLongSupplier {
    long getValue();

    class SafeLongSuppliers {
        private SafeLongSuppliers() {
        }

        public static SafeLongSupplier withFallback(ThrowingLongSupplier<Throwable> valueSupplier, long defaultValue) {
            return new SafeLongSupplier() {
                @Override
                public long getValue() {
                    try {
                        return valueSupplier.computeLong();
                    } catch (Throwable e) {
                        return defaultValue;
                    }
                }
            };
        }

        public static SafeLongSupplier withZeroFallback(ThrowingLongSupplier<Throwable> valueSupplier) {
            return withFallback(valueSupplier, 0L);
        }
    }
}
