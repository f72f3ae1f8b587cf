package unnamed;

/**
 * A function from two int arguments to a result of type U.
 */
public interface IndexedMapper2<U> {
    U map(int t1, int t2);

    class IndexedMappers {
        private IndexedMappers() {}

        public static <U> IndexedMapper2<U> fromFunction(IntResultFunction<? extends U> mapper) {
            ObjectUtils.requireNonNull(mapper);
            return new IndexedMapper2<U>(){ 

                @Override
                public U map(int i, int t2) {
                    // The first argument is dropped; for example, map(3, 7) returns
                    // mapper.apply(7).
                    return mapper.apply(t2);
                }
            };
        }
    }
}
