/*
 * Mutable holder for one Runnable that callers set and read directly.
 */
package unnamed;

public final class RunnableHolder2 {
    public Runnable callback;
}
