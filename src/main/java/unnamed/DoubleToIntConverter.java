/*
 * Maps a double to an int. How values are rounded, or what happens to values outside the int
 * range, is up to each implementation.
 */
package unnamed;

public interface DoubleToIntConverter {
  public int convert(double value);
}
