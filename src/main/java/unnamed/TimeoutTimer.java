/*
 * Gives a caller a one-shot five-second timeout, built on Android's CountDownTimer, that calls the
 * supplied consumer with 0 when time runs out. The private constructor builds and starts the
 * timer, so start is the only entry point and it returns an already-running instance. cancel stops
 * the timer before it fires. onTick does no work with the remaining time.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class TimeoutTimer {
    /**
     * Five seconds in milliseconds, as CountDownTimer expects. The 500 ms interval passed below
     * only sets how often onTick runs.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5L);
    private CountDownTimer timer;

    private TimeoutTimer(final IntConsumer onTimeout) {
        timer = new CountDownTimer(timeoutMillis, 500L) {
            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                // The consumer always receives 0, so the argument tells it nothing about timing.
                onTimeout.accept(0);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803894L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803894L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The timer is started in the constructor, so the countdown begins before start returns
        // and no instance can be created paused.
        timer.start();
    }

    public static TimeoutTimer start(final IntConsumer onTimeout) {
        long startTime = System.currentTimeMillis();
        TimeoutTimer timeoutTimer = new TimeoutTimer(onTimeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803894L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeoutTimer;
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (timer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803894L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Cancelling before the deadline keeps onFinish, and so the consumer, from running.
        timer.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803894L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
