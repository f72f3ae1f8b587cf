/*
 * Maps an element together with its position to a result. A factory adapts a plain Mapper by
 * ignoring the index.
 */
package unnamed;

public interface IndexedMapper<T, R> {
    R applyIndexed(int index, T element);

    class Factory {

        private Factory() {
        }

        public static <T, R> IndexedMapper<T, R> fromFunction(Mapper<? super T, ? extends R> mapper) {
            // Checks the mapper before wrapping it, so a null one is caught at creation instead of
            // at the first applyIndexed call.
            ObjectUtils.requireNonNull(mapper);
            return new IndexedMapper<T, R>() {
                @Override
                public R applyIndexed(int index, T element) {
                    // The index is discarded, so applyIndexed(3, x) returns mapper.apply(x).
                    return mapper.apply(element);
                }
            };
        }

    }
}
