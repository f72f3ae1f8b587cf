package unnamed;

/**
 * Mapper function that maps values to the exact same thing
 */
public interface IdentityFunction<T> extends Mapper<T, T> {

    /**
     * Factory for identity mappers.
     */
    class Identity {
        private Identity() {}

        public static <T> IdentityFunction<T> identity() {
            return new IdentityFunction<T>() {
                @Override
                public T apply(final T value) {
                    return value;
                }
            };
        }
    }
}
