/*
 * Wraps a Runnable with a public scheduled time that run() never reads, and swallows anything the
 * task throws.
 */
package unnamed;

public class SafeRunnable implements Runnable {
    private Runnable task;
    public long scheduledTime;

    public SafeRunnable(Runnable task, long executeTime) {
        this.task = task;
        this.scheduledTime = executeTime;
    }

    @Override
    public void run() {
        Runnable t;
        try {
            t = task;
            if(t!=null)
            {
                t.run();
                // Cleared only after a normal return, so later run() calls do nothing; if the task
                // throws, it stays set and runs again next time.
                task = null;
            }
        } catch (Throwable throwable) {
            // NoClassDefFoundError is dropped silently; every other Throwable is printed and not
            // rethrown.
            if (!(throwable instanceof NoClassDefFoundError)) {
                throwable.printStackTrace();
            }
        }
    }
}
