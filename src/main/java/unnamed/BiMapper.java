/*
 * Two-argument function type with static helpers: flip swaps argument order, and andThen feeds the
 * result into a one-argument Mapper.
 */
package unnamed;

public interface BiMapper<T, U, R> {

    R apply(T t, U u);

    class BiFunctions {
        private BiFunctions() {
        }

        public static <T, U, R> BiMapper<U, T, R> flip(BiMapper<? super T, ? super U, ? extends R> func) {
            ObjectUtils.requireNonNull(func);
            // Example: flip of (a, b) -> a - b, called with (2, 5), runs func.apply(5, 2) and
            // gives 3.
            return (u, t) -> func.apply(t, u);
        }

        public static <T, U, R, V> BiMapper<T, U, V> andThen(BiMapper<? super T, ? super U, ? extends R> func, Mapper<? super R, ? extends V> afterFunc) {
            // Each call of the returned mapper runs func first, then passes its result straight to
            // afterFunc.
            return (t, u) -> afterFunc.apply(func.apply(t, u));
        }
    }
}
