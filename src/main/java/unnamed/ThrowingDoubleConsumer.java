package unnamed;

public interface ThrowingDoubleConsumer<E extends Throwable> {
   void accept(double value) throws E;
}
