/*
 * Defines a test on a primitive long, plus a holder of static factories that build new predicates
 * from existing ones or from a TimeoutCheck. Each factory returns an anonymous instance that
 * captures its arguments and evaluates them again on every call, so no result is cached.
 */
package unnamed;

public interface LongPredicate {
    boolean test(long l);

    class LongPredicates {
        private LongPredicates() {
        }

        /**
         * Any Throwable thrown by isDone, Errors included, is turned into defaultValue instead of
         * propagating.
         */
        public static LongPredicate orDefaultOnError(final TimeoutCheck<Throwable> function,
                                                     final boolean defaultValue) {
            return new LongPredicate() {
                @Override
                public boolean test(long t) {
                    try {
                        return function.isDone(t);
                    } catch (Throwable throwable) {
                        return defaultValue;
                    }
                }
            };

        }

        public static LongPredicate negate(final LongPredicate predicate) {
            return new LongPredicate() {
                @Override
                public boolean test(long t) {
                    return !predicate.test(t);
                }
            };

        }

        /**
         * Both operands are always evaluated, unlike or and and.
         */
        public static LongPredicate xor(final LongPredicate first, final LongPredicate second) {
            return new LongPredicate() {
                @Override
                public boolean test(long t) {
                    boolean result = first.test(t);
                    return result ^ second.test(t);
                }
            };

        }

        /**
         * Same as orDefaultOnError with false, so a check that throws counts as false.
         */
        public static LongPredicate catchErrors(
                final TimeoutCheck<Throwable> function) {
            return orDefaultOnError(function, false);

        }

        /**
         * Short-circuits: second is not tested when first is true.
         */
        public static LongPredicate or(final LongPredicate first, final LongPredicate second) {
            return new LongPredicate() {
                @Override
                public boolean test(long t) {
                    return first.test(t) || second.test(t);
                }
            };

        }

        /**
         * Short-circuits: second is not tested when first is false.
         */
        public static LongPredicate and(final LongPredicate first, final LongPredicate second) {
            return new LongPredicate() {
                @Override
                public boolean test(long t) {
                    return first.test(t) && second.test(t);
                }
            };

        }
    }

}
