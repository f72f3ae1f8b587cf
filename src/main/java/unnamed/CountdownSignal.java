/*
 * Blocks waiting threads until a fixed number of distinct int ids have been signalled. signal
 * records each id in a set and counts the latch down only the first time that id arrives; await
 * and awaitTimeout wait on the same latch. Because signal is synchronized, the check, the mark and
 * the countdown happen as one step.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Countdown signal class. Limitation: each signal id is only counted once.
 */
public class CountdownSignal {
    private final CountDownLatch latch;
    /**
     * Ids already counted; SparseBooleanArray has no locking of its own, so it is read and written
     * only from within synchronized signal.
     */
    private final SparseBooleanArray signaled;

    /**
     * The count is how many distinct ids to wait for: zero lets await return at once, and a
     * negative value makes CountDownLatch throw IllegalArgumentException.
     */
    public CountdownSignal(int totalSignalCount) {
        latch = new CountDownLatch(totalSignalCount);
        signaled = new SparseBooleanArray();
    }

    private void markSignaled(int magik) {
        long currentTimeMillis = System.currentTimeMillis();
        signaled.put(magik, true);
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803893L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    private boolean isSignaled(int magik) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ret = signaled.get(magik);
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803893L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
        return ret;
    }

    /**
     * With a count of 2, signal(5), signal(5), signal(7) releases waiters after 7; ids beyond the
     * count do nothing, as countDown at zero is a no-op.
     */
    synchronized public void signal(int magik) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isSignaled(magik)) {
            markSignaled(magik);
            latch.countDown();
        }
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803893L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * Waits with no limit; an interrupt surfaces as InterruptedException.
     */
    public void await() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        latch.await();
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803893L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * True if the count reached zero, false if the timeout passed first.
     */
    public boolean awaitTimeout(long timeout, TimeUnit timeUnit) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = latch.await(timeout, timeUnit);
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803893L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
        return b;
    }
}
