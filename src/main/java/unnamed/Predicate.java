package unnamed;

import java.util.Arrays;

public interface Predicate<T> {

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return {@code true} if the input argument matches the predicate.
     *         otherwise {@code false}
     */
    boolean test(T t);

    /**
     * Predicates utility (factory) class.
     */
    class Predicates {

        /**
         * Operator/Factory pattern. All static components only.
         */
        private Predicates() {
        }

        /**
         * Returns a {@code Predicate} that acts as an "AND" operator on the
         * given {@code Predicate} expressions.
         *
         * @param <T>        the type of the input to the predicates
         * @param predicate1 a {@code Predicate} expression
         * @param predicate2 a {@code Predicate} expression
         * @return an "AND" {@code Predicate} of the given {@code Predicate}
         *         expressions.
         */
        public static <T> Predicate<T> and(Predicate<? super T> predicate1, Predicate<? super T> predicate2) {
            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    return predicate1.test(t) && predicate2.test(t);
                }


            };
        }

        /**
         * Returns a {@code Predicate} that acts as an "OR" operator on the
         * given {@code Predicate} expressions.
         *
         * @param <T>        the type of the input to the predicates
         * @param predicate1 a {@code Predicate} expression
         * @param predicate2 a {@code Predicate} expression
         * @return an "OR" {@code Predicate} of the given {@code Predicate}
         *         expressions.
         */
        public static <T> Predicate<T> or(Predicate<? super T> predicate1, Predicate<? super T> predicate2) {
            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    return predicate1.test(t) || predicate2.test(t);
                }
            };
        }

        /**
         * Returns a {@code Predicate} that acts as a "XOR" operator on the
         * given {@code Predicate} expressions.
         * <p>
         * This is equivalent of {@code ((a and not(b)) or (not(a) and b))}
         * <p>
         * Truth-table:
         * <pre>
         *
         *   +---------+-----------+---------+
         *   | Decider | Decidee  | Result  |
         *   +---------+---------+---------+
         *   |    t    |    t    |    f    |
         *   |    t    |    f    |    t    |
         *   |    f    |    t    |    t    |
         *   |    f    |    f    |    f    |
         *   +---------+---------+---------+
         *   </pre>
         *
         * @param <T>        the type of the input to the predicate1
         * @param predicate1 a {@code Predicate} expression
         * @param predicate2 a {@code Predicate} expression
         * @return an "XOR" {@code Predicate} of the given {@code Predicates}
         *         expressions.
         */
        public static <T> Predicate<T> xor(Predicate<? super T> predicate1, Predicate<? super T> predicate2) {
            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    boolean tOne = predicate1.test(t);
                    boolean tTwo = predicate2.test(t);
                    return tTwo ^ tOne;
                }
            };
        }

        /**
         * Returns a {@code Predicate} that negates the given predicate.
         */
        public static <T> Predicate<T> not(Predicate<? super T> predicate) {
            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    return !predicate.test(t);
                }
            };
        }

        /**
         * Returns a {@code Predicate} that acts as an allOf (And) operator on the
         * given {@code Predicate} expressions.
         *
         * @param <T>        the type of the input to the predicates
         * @param predicates an array of {@code Predicate} expressions
         * @return an "allOf" {@code Predicate} of the given {@code Predicate}
         *         expressions.
         */
        public static <T> Predicate<T> allOf(Predicate<? super T> predicate1, Predicate<? super T> predicate2,
                                             Predicate<? super T>... predicates) {
            ObjectUtils.requireNonNull(predicate1);
            ObjectUtils.requireNonNull(predicate2);
            ObjectUtils.requireNonNull(predicates);
            ObjectUtils.requireNoNullElements(Arrays.asList(predicates));

            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    boolean result = predicate1.test(t) && predicate2.test(t);

                    if (!result) {
                        return false;
                    }

                    for (Predicate<? super T> each : predicates) {
                        if (!each.test(t)) {
                            return false;
                        }
                    }

                    return true;
                }
            };
        }

        /**
         * Returns a {@code Predicate} that acts as an anyOf (Or) operator on the
         * given {@code Predicate} expressions.
         *
         * @param <T>        the type of the input to the predicates
         * @param predicates an array of {@code Predicate} expressions
         * @return an "anyOf" {@code Predicate} of the given {@code Predicate}
         *         expressions.
         */
        public static <T> Predicate<T> anyOf(Predicate<? super T> predicate1, Predicate<? super T> predicate2,
                                             Predicate<? super T>... predicates) {
            ObjectUtils.requireNonNull(predicate1);
            ObjectUtils.requireNonNull(predicate2);
            ObjectUtils.requireNonNull(predicates);
            ObjectUtils.requireNoNullElements(Arrays.asList(predicates));

            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    boolean result = predicate1.test(t) || predicate2.test(t);

                    if (result) {
                        return true;
                    }

                    for (Predicate<? super T> each : predicates) {
                        if (each.test(t)) {
                            return true;
                        }
                    }

                    return false;
                }
            };
        }

        /**
         * {@code Predicate} that tests if input is <i>not null</i>.
         *
         * @param <T> the parameter type
         * @return a {@code Predicate} that tests if input is <i>not null</i>.
         */
        public static <T> Predicate<T> notNull() {
            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    return t != null;
                }
            };
        }

        /**
         * Returns a {@code Predicate} that returns given default value instead of
         * throwing an exception.
         *
         * @param predicate An instance of {@code Predicate} to be tested
         * @param valueOfException the default return value of {@code Predicate} in case
         *                         of an exceptional case
         * @param <T> test input type
         * @return a Predicate without any exception
         */
        public static <T> Predicate<T> testOrDefault(final ThrowingPredicate<? super T, Throwable> predicate, final boolean valueOfException) {
            return new Predicate<T>() {
                @Override
                public boolean test(T t) {
                    try {
                        return predicate.test(t);
                    } catch (Throwable throwable) {
                        return valueOfException;
                    }
                }
            };
        }

        /**
         * Returns a {@code Predicate} that returns {@code false} instead of
         * throwing an exception.
         *
         * @param predicate An instance of {@code Predicate} to be tested
         * @param <T> test input type
         * @return a Predicate without any exception
         */
        public static <T> Predicate<T> testOrFalse(final ThrowingPredicate<? super T, Throwable> predicate) {
            return testOrDefault(predicate, false);
        }
    }
//end class

}
