/*
 * Schedules one-shot and repeating alarms through AlarmManager, each keyed by an int id, and hands
 * each firing to a Callback2. The constructor registers an AlarmReceiver for the given action.
 * Each start call builds a broadcast Intent for that action carrying the id as an extra, wraps it
 * in a PendingIntent whose request code is the id, arms AlarmManager and records a ScheduledAlarm
 * in tasks. On delivery the receiver looks the id up, drops one-shot entries or re-arms repeating
 * ones, then runs the callback; tasks is shared by all of these paths.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmTaskScheduler {
    /**
     * Fallback id when a received intent lacks the id extra; it only matches an entry if someone
     * scheduled id -1.
     */
    public static final int NO_ID = -1;
    private static final String EXTRA_ID =
      StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context context;
    private String action;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Scheduling the same id again replaces its entry, and AlarmManager also replaces the earlier
     * alarm because the PendingIntent is the same one.
     */
    private SparseArray<ScheduledAlarm> tasks = new SparseArray<>();

    public AlarmTaskScheduler(Context context, String action) {
        super();
        this.context = context;
        this.alarmManager = (AlarmManager) context
          .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        // Registering here means broadcasts can be handled as soon as the first alarm is armed.
        registerReceiver();
    }

    private void registerReceiver() {
        long currentTimeMillis = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        this.context.registerReceiver(this.receiver, filter);
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803960L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * delay is milliseconds from now to the first firing and interval the gap after that, e.g.
     * delay 5000 at time T fires at T+5000, then the receiver re-arms for the firing time plus
     * interval; the wakeup flag is only stored as the record's mode.
     */
    public void startRepeating(int id, long delay, long interval, boolean wakeup, Callback2 callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rejecting a null callback before anything is armed lets the receiver call it without a
        // null check.
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(
              StringDecoder.decode(new byte[]{},
                new byte[]{}));
            long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (endTimeMillis > 1698044803960L) {
                System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
                  new byte[]{}));
            }
            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The id doubles as request code because PendingIntent matching ignores extras, so
            // without it every id would share one PendingIntent; FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            // Wall-clock time, so changing the system clock moves the trigger.
            long triggerTime = System.currentTimeMillis() + delay;

            int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // From API 23 and 19 a single alarm is armed and the receiver re-arms it on each
            // firing (setWindow takes interval as window length); only older versions repeat
            // natively via setRepeating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            else
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            // Recorded only after arming succeeded; any exception above is printed and swallowed,
            // leaving no entry and giving the caller no signal.
            tasks.put(id, new ScheduledAlarm(pendingIntent, callback, true, alarmType, interval));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803960L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * Unknown ids do nothing; once the entry is removed, a broadcast already on its way finds no
     * entry and no callback runs.
     */
    public void cancel(int id) {
        long currentTimeMillis = System.currentTimeMillis();
        ScheduledAlarm alarm = tasks.get(id);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            tasks.remove(id);
        }
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803960L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * Arms a single alarm with the chosen RTC or RTC_WAKEUP type; on API 19 and later
     * AlarmManager.set may deliver late.
     */
    public void startOneShot(int id, long delay, boolean wakeup, Callback2 callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(
              StringDecoder.decode(new byte[]{},
                new byte[]{}));
            long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (endTimeMillis > 1698044803960L) {
                System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
                  new byte[]{}));
            }
            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + delay;
            int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, triggerTime, pendingIntent);
            // Mode and interval are zero because a one-shot entry is removed on firing and never
            // re-armed.
            tasks.put(id, new ScheduledAlarm(pendingIntent, callback, false, 0, 0L));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803960L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * True while an entry exists: until cancel for either kind, and until the first firing for
     * one-shot alarms.
     */
    public boolean isScheduled(int id) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ret = tasks.get(id) != null;
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803960L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
        return ret;
    }

    /**
     * Walks the entries by index up to the size read at the start and cancels each stored
     * PendingIntent with AlarmManager.
     */
    public void cancelAll() {
        long currentTimeMillis = System.currentTimeMillis();
        final int size = tasks.size();

        for (int i = 0; i < size; ++i) {
            ScheduledAlarm task = tasks.valueAt(i);
            alarmManager.cancel(task.pendingIntent);
        }
        long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (endTimeMillis > 1698044803960L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{},
              new byte[]{}));
        }
    }

    /**
     * Called from the receiver with the fired id, after the entry has been removed or re-armed.
     */
    public interface Callback2 {
        void onAlarm(int id);
    }

    private class ScheduledAlarm {

        PendingIntent pendingIntent;
        Callback2 callback;
        boolean repeating;
        long interval;
        /**
         * Alarm type from the wakeup flag for repeating entries, zero for one-shot ones.
         */
        int mode;

        ScheduledAlarm(PendingIntent pi, Callback2 cb, boolean r, int mode, long interval) {
            super();
            this.pendingIntent = pi;
            this.callback = cb;
            this.repeating = r;
            this.mode = mode;
            this.interval = interval;
        }
    }

    private class AlarmReceiver
      extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long currentTimeMillis = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Confirms the action before reading the id, since only this action carries the id
            // extra.
            if (AlarmTaskScheduler.this.action.equals(action)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), NO_ID);
                // Null for ids that were cancelled or never scheduled, and for NO_ID, so such
                // broadcasts are ignored.
                ScheduledAlarm alarm = tasks.get(id);
                if (alarm != null) {
                    if (!alarm.repeating)
                        // one-shot alarms are forgotten once fired; repeating ones are re-armed
                        tasks.remove(id);
                    else
                        try {
                            // Re-arms from the current time, so delays add up, e.g. interval 60000
                            // fired 300 ms late gives the next trigger 60300 ms after the planned
                            // one; failures are swallowed so the callback still runs, and below
                            // API 19 nothing is needed because setRepeating keeps repeating.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                alarmManager.setExactAndAllowWhileIdle(
                                  AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.interval, alarm.pendingIntent);
                            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                alarmManager.setWindow(
                                  AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.interval, alarm.interval, alarm.pendingIntent);
                        }
                        catch (Throwable e) {
                        }
                    // Running last lets the callback cancel or reschedule the same id without the
                    // receiver undoing it.
                    alarm.callback.onAlarm(id);
                }
            }
            long endTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (endTimeMillis > 1698044803960L) {
                System.out
                  .println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
