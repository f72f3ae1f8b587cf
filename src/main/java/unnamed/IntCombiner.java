package unnamed;

public interface IntCombiner {
    int apply(int a, int b);
}
