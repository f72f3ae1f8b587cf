/*
 * Measures foreground usage time and keeps a running total in preferences. A session starts on
 * onStart or onResume, which records the uptime and schedules this object on a background handler
 * one minute later. Each time run fires it saves a full minute and starts a new session. onPause
 * or onStop ends the session, saves the leftover part shorter than a minute and cancels the
 * pending run. getTotalUsageTime adds the stored total to the time of any session in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements LifecycleCallbacks, Runnable {
    /**
     * Interval at which a running session is committed, and also the limit below which the time of
     * a paused session is saved.
     */
    private static final int TIMEOUT_MS = 60000; // 1分钟
    private static final String USAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private TimerHandler handler;
    private long sessionStartTime;
    /**
     * In-memory total, read once from preferences at construction. saveUsage adds to this copy and
     * writes it back.
     */
    private long totalUsageTime = PrefsHelper.getInstance(AppContext.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private UsageTimer() {
        // The handler runs on its own started HandlerThread, so run executes off the thread that
        // calls the lifecycle methods.
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TimerHandler(thread.getLooper());
    }

    public static UsageTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 保存数据
    private void saveUsage(long incrementTime) {
        // Adds the increment to the in-memory total and stores it with apply.
        PrefsHelper preference = PrefsHelper.getInstance(AppContext.getContext());
        totalUsageTime += incrementTime;
        preference.putLong(USAGE_KEY, totalUsageTime);
        preference.apply();
    }

    // 拿总使用时间
    public long getTotalUsageTime() {
        long currentSessionTime = 0;
        // A sessionStartTime of 0 means no session is in progress. A stored total of 120000 with a
        // session started 15000 ms ago returns 135000.
        if (sessionStartTime != 0) {
            currentSessionTime = SystemClock.uptimeMillis() - sessionStartTime;
        }
        return (PrefsHelper.getInstance(AppContext.getContext()).getLong(USAGE_KEY, 0) + currentSessionTime);
    }

    @Override
    public void onResume() {
        sessionStartTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void onStop() {
        onPause();
    }

    @Override
    public void onPause() {
        // Pausing 45000 ms after the start saves 45000. Because run restarts the session every
        // minute, the elapsed time is normally below TIMEOUT_MS.
        if (sessionStartTime != 0) {
            long sessionTime = SystemClock.uptimeMillis() - sessionStartTime;
            sessionStartTime = 0;
            if (sessionTime < TIMEOUT_MS) {
                saveUsage(sessionTime);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void onStart() {
        onResume();
    }

    @Override
    public void run() {
        // The start is cleared first so that onResume records a fresh one; exactly TIMEOUT_MS is
        // then saved and the next run is scheduled. Two and a half minutes in the foreground save
        // 60000 twice through run and 30000 on pause.
        sessionStartTime = 0;
        saveUsage(TIMEOUT_MS);
        onResume();
    }

    private static class SingletonHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }
}
