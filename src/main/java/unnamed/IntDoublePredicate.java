package unnamed;

public interface IntDoublePredicate {
  boolean test(int value1, double value2);
  
  class Adapter {
    private Adapter() {}
    
    public static IntDoublePredicate fromDoubleFilter(final DoubleFilter filter) {
        Preconditions.checkNotNull(filter);
        return new IntDoublePredicate() {
            @Override
            public boolean test(int value1, double value2) {
                return filter.accept(value2);
            }
        };
    }
    
  }
}
