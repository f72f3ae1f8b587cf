/*
 * Maps a long to an int, as a primitive functional interface.
 */
package unnamed;

public interface LongToIntFunction {
   int applyAsInt(long value);
}
