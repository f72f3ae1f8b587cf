/*
 * Check given a long time value that returns whether work is done and may throw E.
 */
package unnamed;

public interface TimeoutCheck<E extends Throwable> {
    boolean isDone(long tillReachedTime) throws E;
}
