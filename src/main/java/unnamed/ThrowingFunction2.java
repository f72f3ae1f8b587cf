/*
 * A function from double to R, with helpers that wrap a throwing double function so that any
 * Throwable gives a fallback value instead.
 */
package unnamed;

public interface ThrowingFunction2<R> {

    R apply(double value);

    static class ThrowingFunctions {

        private ThrowingFunctions() {
        }

        /**
         * Catches every Throwable, errors included, and returns defaultValue in its place.
         */
        public static <R> ThrowingFunction2<R> orDefault(ThrowingDoubleFunction<? extends R, Throwable> function, R defaultValue) {
            return new ThrowingFunction2<R>() {
                @Override
                public R apply(double value) {
                    try {
                        return function.apply(value);
                    } catch (Throwable t) {
                        return defaultValue;
                    }
                }
            };
        }

        /**
         * Same as orDefault with a null fallback, so any failure returns null.
         */
        public static <R> ThrowingFunction2<R> of(ThrowingDoubleFunction<? extends R, Throwable> function) {
            return orDefault(function, null);
        }

    }

}
