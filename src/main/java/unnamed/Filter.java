/*
 * Single-method predicate that reports whether a given value of type T matches.
 */
package unnamed;

  public interface Filter<T> {
    boolean matches(T t);
  }
