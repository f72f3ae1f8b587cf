/*
 * Holds delayed tasks and schedules them all on demand. The only task is a device-id check, added
 * when the context passes the lIIIiiI check.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {
    private List<DelayedTask> tasks = new ArrayList<>(3);

    private ScheduleTaskManager(Handler handler, Context context) {
        if (com.apm.insight.l.li1llI1ll.lIIIiiI(context)) {
            this.tasks.add(new DeviceIdCheckTask(handler, 0, 15000));
        }
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    public void executeAll() {
        com.apm.insight.l.lIi11llII.li1llI1ll("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
        for (DelayedTask delayedTask : this.tasks) {
            // Any throwable from one task is swallowed, so the remaining tasks still get
            // scheduled.
            try {
                delayedTask.schedule();
            } catch (Throwable unused) {
            }
        }
    }
}
