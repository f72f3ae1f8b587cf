/*
 * Tests a pair of ints; IntPredicates.adapt wraps a one-argument IntPredicate so that only the
 * second int is tested and the first is ignored.
 */
package unnamed;

public interface IntBiPredicate {
  boolean test(int t1, int t2);

  public class IntPredicates {
    private IntPredicates() {
    }

    public static IntBiPredicate adapt(IntPredicate p) {
      ObjectUtils.requireNonNull(p);

      return new IntBiPredicate() {
        @Override
        public boolean test(int t, int u) {
          return p.test(u);
        }
      };
    }
  }
}
