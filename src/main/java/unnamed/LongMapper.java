package unnamed;

/**
 * Functional interface mapping one long to another. Identities.identity returns a mapper that
 * gives back its input unchanged, so map(42) returns 42.
 */
public interface LongMapper {
    long map(long x);

    static class Identities {
        private Identities() {
        }

        public static LongMapper identity() {
            // A new anonymous instance is created on each call.
            return new LongMapper() {
                @Override
                public long map(final long x) {
                    return x;
                }
            };
        }
    }
}
