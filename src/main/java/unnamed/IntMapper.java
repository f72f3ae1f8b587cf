/*
 * Declares a function from int to int; Factory.identity returns a mapper that gives back its input
 * unchanged.
 */
package unnamed;

public interface IntMapper {
    int map(int value);

    public static class Factory {
        private Factory() {
        }

        public static IntMapper identity() {
            return new IntMapper() {
                @Override
                public int map(int value) {
                    return value;
                }
            };
        }
    }
}
