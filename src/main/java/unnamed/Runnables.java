/*
 * Builds Runnables that pair cleanup with other work. runWithFinally runs a finalizer exactly once
 * after a task, whether or not the task throws. closeBoth closes two Closeables in order and still
 * attempts the second when the first fails.
 */
package unnamed;

import java.io.Closeable;

/**
 * Contains static utility methods pertaining to {@link Runnable} instances.
 */
public final class Runnables {
    private Runnables() {
    }

    public static Runnable runWithFinally(final Runnable task, final Runnable finalizer) {
        return new Runnable() {
            @Override
            public void run() {
                // success tells the finally block whether the task threw; on failure the finalizer
                // runs there, its own exception is dropped so the task's exception propagates, and
                // the statement after the try is skipped.
                boolean success = false;
                try {
                    task.run();
                    success = true;
                } finally {
                    if (!success) {
                        try {
                            finalizer.run();
                        } catch (Throwable t) {
                            // suppress exceptions in the finalizer. We have one in flight already.
                        }
                    }
                }
                // Reached only after the task completed normally, so the finalizer still runs just
                // once; an exception thrown here goes to the caller.
                finalizer.run();
            }
        };
    }

    public static Runnable closeBoth(final Closeable s1, final Closeable s2) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    s1.close();
                } catch (Throwable t) {
                    try {
                        s2.close();
                    } catch (Throwable suppressed) {
                        // suppress exceptions in the second close. We have one in flight already.
                    }
                    // The first close's failure is rethrown unchanged when unchecked; checked ones
                    // such as IOException are wrapped in RuntimeException because run cannot
                    // declare them.
                    if (t instanceof RuntimeException) {
                        throw (RuntimeException) t;
                    }
                    if (t instanceof Error) {
                        throw (Error) t;
                    }
                    throw new RuntimeException(t);
                }
                // Runs only when s1 closed without throwing, so s2 is never closed twice.
                try {
                    s2.close();
                } catch (Throwable t) {
                    if (t instanceof RuntimeException) {
                        throw (RuntimeException) t;
                    }
                    if (t instanceof Error) {
                        throw (Error) t;
                    }
                    throw new RuntimeException(t);
                }
            }
        };
    }
}
