/*
 * Mutable box around a Runnable; task is public, so holders can swap or clear it after
 * construction.
 */
package unnamed;

public class RunnableHolder {
    public Runnable task;

    public RunnableHolder(Runnable task) {
        this.task = task;
    }
}
