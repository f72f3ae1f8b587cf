/*
 * Function that merges two doubles into one double result.
 */
package unnamed;

public interface DoubleCombiner {
  double apply(double first, double second);
}
