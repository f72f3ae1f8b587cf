/*
 * Tests an int paired with a double. The nested Adapter builds one from a DoublePredicate; the
 * result ignores the int and passes only the double to the wrapped predicate.
 */
package unnamed;

import com.annimon.stream.function.DoublePredicate;

public interface IntDoublePredicate {
  boolean test(int value1, double value2);
  
  class Adapter {
    private Adapter() {}
    
    public static IntDoublePredicate fromDoubleFilter(final DoublePredicate filter) {
        ObjectUtils.requireNonNull(filter);
        return new IntDoublePredicate() {
            @Override
            public boolean test(int value1, double value2) {
                return filter.test(value2);
            }
        };
    }
    
  }
}
