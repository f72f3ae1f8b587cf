package unnamed;

public interface SafeLongSupplier {
    long getValue();

    class SafeLongSuppliers {
        private SafeLongSuppliers() {
        }

        public static SafeLongSupplier withFallback(ThrowingSupplier<Throwable> valueSupplier, long defaultValue) {
            return new SafeLongSupplier() {
                @Override
                public long getValue() {
                    try {
                        return valueSupplier.get();
                    } catch (Throwable e) {
                        return defaultValue;
                    }
                }
            };
        }

        public static SafeLongSupplier withZeroFallback(ThrowingSupplier<Throwable> valueSupplier) {
            return withFallback(valueSupplier, 0L);
        }
    }
}
