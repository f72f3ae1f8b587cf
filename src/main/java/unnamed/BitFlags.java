/*
 * Tests whether any given bits are set in an int; hasFlag tests only the lowest bit, value 1.
 */
package unnamed;

public class BitFlags {
    public static final int FLAG_FIRST = 1 << 0;
    public static final int MAX_MASK = Integer.MAX_VALUE;

    public static boolean hasFlag(int flags) {
        return hasBits(flags, FLAG_FIRST);
    }

    public static boolean hasBits(int flags, int bits) {
        return (flags & bits) != 0;
    }
}
