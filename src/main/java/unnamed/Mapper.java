package unnamed;

import com.annimon.stream.function.ThrowableFunction;

/**
 * Function that takes an argument of type {@code T} and returns a result of type {@code R}.
 */
public interface Mapper<T, R> {
    R apply(T input);
    
    
    /**
     * Static helpers for building and combining {@link Mapper}s.
     */
    class Functions {
        private Functions() {
        
        }
        
        /**
         * Composes two functions together in the mathematical sense.
         *
         * @param f1  Function that takes type t1 or its supertype and returns type t2.
         * @param f2  Function that takes type t2 or its supertype and returns type t3.
         * @param <t1> The initial input type.
         * @param <t2> The interim return type of {@code f1} and interim input type of {@code f2}.
         * @param <t3> The final return type
         * @return A composed function that takes a {@code t1} and returns a
         * value of type {@code t3}, as a result of running {@code f1}
         * and passing the result to {@code f2}.
         */
        public static <t1, t2, t3> Mapper<t1, t3> compose(final Mapper<? super t2, ? extends t3> f2, final Mapper<? super t1, ? extends t2> f1) {
            return andThen(f1, f2);
        }
    
        /**
         * @return a function which returns the default value when {@code fn} throws
         */
        public static <t, r> Mapper<t, r> withFallback(final ThrowableFunction<? super t, ? extends r, Throwable> fn, final r defaultValue) {
            return new Mapper<t, r>() {
                @Override
                public r apply(t input) {
                    try {
                        return fn.apply(input);
                    } catch (Throwable e) {
                        return defaultValue;
                    }
                }
            };
        }
        
        public static <t, r> Mapper<t, r> safe(final ThrowableFunction<? super t, ? extends r, Throwable> fn) {
            return withFallback(fn, null);
        }
    
        /**
         * Returns a composed function that first applies {@code fn} to
         * its input, and then applies the {@code after} function to the result.
         * If evaluation of either function throws an exception, it is relayed to
         * the caller of the composed function.
         *
         * @return a composed function that first applies {@code fn} and
         * then applies the {@code after} function.
         */
        public static <t, u, r> Mapper<t, r> andThen(final Mapper<? super t, ? extends u> fn, final Mapper<? super u, ? extends r> after) {
            return new Mapper<t, r>() {
                @Override
                public r apply(t input) {
                    return after.apply(fn.apply(input));
                }
            };
        }
        
    }
}
