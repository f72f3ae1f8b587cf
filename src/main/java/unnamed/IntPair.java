/*
 * Holds an int and an object of type T as an immutable pair, with equality and hashing based on
 * both values.
 */
package unnamed;

/**
 * Immutably holds an {@code int} value and a value of an Object-type T.
 *
 */
public final class IntPair<T> {

    private final int first;
    private final T second;

    public IntPair(int first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires an exact class match, so only IntPair instances can be equal.
        if (IntPair.class != o.getClass()) {
            return false;
        }
        IntPair<?> intPair = (IntPair<?>) o;
        if (first != intPair.first) {
            return false;
        }
        // Null-safe: two null seconds are equal, and otherwise T.equals decides.
        return second == (intPair.second)
                || (second != null) && second.equals(intPair.second);
    }

    @Override
    public int hashCode() {
        // For example, first 1 and second null give 97 * (97 * 7 + 1) = 65960.
        int hash = 7;
        hash = 97 * hash + first;
        hash = 97 * hash + ((second != null) ? second.hashCode() : 0);
        return hash;
    }

    public T getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    @Override
    public String toString() {
        return "IntPair[" + first + ", " + second + "]";
    }
}
