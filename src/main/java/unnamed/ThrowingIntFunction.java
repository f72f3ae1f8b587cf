package unnamed;

/**
 * A functional interface like {@link java.util.function.IntFunction} which throws an exception.
 *
 */
public interface ThrowingIntFunction<R, E extends Throwable> {

    R apply(int value) throws E;
}
