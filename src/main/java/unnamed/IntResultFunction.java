/*
 * Wraps a ThrowableIntFunction as an IntResultFunction that never lets an exception escape.
 * withDefault returns the given fallback value whenever the wrapped call throws any Throwable, and
 * withNullDefault uses null as that fallback.
 */
package unnamed;

import com.annimon.stream.function.ThrowableIntFunction;

public interface IntResultFunction<R> {
    R apply(int value);

    class IntFunctionUtils {

        private IntFunctionUtils() {

        }

        public static <R> IntResultFunction<R> withDefault(ThrowableIntFunction<? extends R, Throwable> function, R value) {
            return new IntResultFunction<R>() {

                @Override
                public R apply(int p) {
                    try {
                        // Errors are caught as well, since the catch takes Throwable.
                        return function.apply(p);
                    } catch (Throwable e) {
                        return value;
                    }
                }
            };
        }

        public static <R> IntResultFunction<R> withNullDefault(ThrowableIntFunction<? extends R, Throwable> function) {
            return withDefault(function, null);
        }
    }
}
