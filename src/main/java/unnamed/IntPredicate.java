/*
 * Defines an int predicate and static helpers that build new predicates from existing ones. Each
 * helper returns an anonymous wrapper that calls the given predicates only at test time, so
 * nothing is evaluated when the combination is built.
 */
package unnamed;

/**
 * An interface implementing an {@code int} predicate.
 */
public interface IntPredicate {

    /**
     * Evaluates this predicate on the input parameters.
     *
     * @param value an {@code int} value.
     * @return true if the value matches the given predicate.
     */
    boolean test(int value);

    /**
     * Helper class to share common predicates.
     */
    class IntPredicates {

        /**
         * Private, so the helpers are reached only statically.
         */
        private IntPredicates() {
        }

        public static IntPredicate negate(final IntPredicate a) {
            return new IntPredicate() {
                @Override
                public boolean test(int value) {
                    return !a.test(value);
                }
            };
        }

        public static IntPredicate xor(final IntPredicate a, final IntPredicate b) {
            return new IntPredicate() {
                @Override
                public boolean test(int value) {
                    // Both sides run every time, unlike or and and, so any side effects of b
                    // happen on each call.
                    boolean aResult = a.test(value);
                    boolean bResult = b.test(value);
                    return aResult ^ bResult;
                }
            };
        }

        public static IntPredicate or(final IntPredicate a, final IntPredicate b) {
            return new IntPredicate() {
                @Override
                public boolean test(int value) {
                    // Short-circuits: b is not called when a returns true.
                    return a.test(value) || b.test(value);
                }
            };
        }

        public static IntPredicate and(final IntPredicate a, final IntPredicate b) {
            return new IntPredicate() {
                @Override
                public boolean test(int value) {
                    // Short-circuits: b is not called when a returns false.
                    return a.test(value) && b.test(value);
                }
            };
        }

        public static IntPredicate safe(ThrowingIntPredicate<Throwable> predicate) {
            // Any Throwable thrown by the predicate yields false.
            return safeOrDefault(predicate, false);
        }

        public static IntPredicate safeOrDefault(final ThrowingIntPredicate<Throwable> predicate, final boolean defaultValue) {
            return new IntPredicate() {
                @Override
                public boolean test(int value) {
                    try {
                        return predicate.test(value);
                    } catch (Throwable t) {
                        return defaultValue;
                    }
                }
            };
        }
    }
}
