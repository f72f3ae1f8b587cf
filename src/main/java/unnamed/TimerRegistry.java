/*
 * Keeps a process-wide table of CountdownTimer objects keyed by an id string. createTimer is the
 * only method that adds entries: it builds a timer, reads the timer's duration out of the id text
 * and stores it, replacing any earlier timer under that id. Every other method except getTimer
 * looks the id up and forwards one call to the timer it finds, doing nothing for an unknown id, so
 * createTimer must run first for any of them to act. Each method except markTimer also times its
 * own body and prints the cost above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Static and shared by all callers. No method here takes an entry out, so a timer stays
     * reachable by its id until createTimer overwrites it.
     */
    private static Map<String, CountdownTimer> timers = new HashMap<>();

    /**
     * Forwards start only when an entry exists; an id that was never passed to createTimer makes
     * this call a no-op.
     */
    public static void startTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.start();
        }
        // Measures this method's own run time and prints it with a decoded suffix only when it
        // exceeds the fixed threshold; the same block closes every method below except markTimer.
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void stopTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.stop();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void pauseTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.pause();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void resumeTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.resume();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Forwards reset to the timer object only; the map entry itself stays in place.
     */
    public static void resetTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.reset();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void cancelTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.cancel();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void finishTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.finish();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Builds a fresh timer on every call, even when the id is already registered, and takes its
     * duration from the id text instead of from a parameter.
     */
    public static void createTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = new CountdownTimer();
        long duration = 0;

        // the duration comes from the first token that carries the prefix; 0 if none or unparsable
        StringTokenizer tokenizer = new StringTokenizer(id, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The delimiter string counts as a set of single characters, and because returnDelims is
        // false, runs of delimiters are skipped and never come back as tokens.
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();

            if (token == null) {
                continue;
            }

            // The prefix is decoded again for each token that is examined, just before the
            // startsWith test.
            final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (token.startsWith(prefix)) {
                try {
                    // replace removes every occurrence of the prefix inside the token, not only
                    // the leading one, and what is left must be a whole signed long. A prefix
                    // followed by 90 gives 90; a bare prefix leaves an empty string that fails to
                    // parse, and digits beyond Long.MAX_VALUE also fail, so both end at 0.
                    duration = Long.parseLong(token.replace(prefix, ""));
                } catch (Exception e) {
                    duration = 0;
                }
                break;
            }
        }

        // setDuration runs on every path, so a timer whose id holds no prefixed token still gets
        // an explicit duration of 0.
        timer.setDuration(duration);

        // put overwrites any timer already stored under this id; the old instance leaves the
        // registry without any call being made on it.
        timers.put(id, timer);
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804238L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Forwards a single tick; nothing in this class drives ticks on a schedule, so the caller sets
     * the rate.
     */
    public static void tickTimer(String id) {
        final long startTime = System.currentTimeMillis();
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.tick();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns the stored timer itself, or null for an id that was never created, so callers can
     * act on it directly instead of through the forwarding methods.
     */
    public static CountdownTimer getTimer(String id) {
        final long startTime = System.currentTimeMillis();

        final CountdownTimer __result = timers.get(id);
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804238L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __result;
    }

    /**
     * Calls remove on the timer but keeps the map entry, so getTimer still returns the same
     * instance afterwards and later forwarding calls still reach it.
     */
    public static void removeTimer(String id) {

        final long startTime = System.currentTimeMillis();
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.remove();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Like removeTimer, this acts on the timer object only; the id stays registered.
     */
    public static void clearTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.clear();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * This method and the six that follow it use the same guard and forward one call with no
     * arguments, so any step size or amount is decided inside the timer.
     */
    public static void lapTimer(String id) {
        final long startTime = System.currentTimeMillis();
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.lap();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void skipTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.skip();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void rewindTimer(String id) {
        final long startTime = System.currentTimeMillis();
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.rewind();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void fastForwardTimer(String id) {
        final long startTime = System.currentTimeMillis();
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.fastForward();
        }

        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) {
            System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void extendTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.extend();
        }

        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) {
            System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void flushTimer(String id) {
        final long startTime = System.currentTimeMillis();

        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.flush();
        }

        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) {
            System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void refreshTimer(String id) {
        final long startTime = System.currentTimeMillis();
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.refresh();
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044804239L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Forwards markBodyStart behind the same null guard, but unlike every other method here it
     * runs no timing measurement around the call.
     */
    public static void markTimer(String id) {
        CountdownTimer timer = timers.get(id);
        if (timer != null) {
            timer.markBodyStart();
        }
    }
}
