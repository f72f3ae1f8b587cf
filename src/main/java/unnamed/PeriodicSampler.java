/*
 * DelayedTask that, each time it runs, fetches a map through l1I1 and passes it, together with
 * lIII1111i(), to lllIll1ill's l11i. start() posts sRefreshRunnable with 100 through l11i. The
 * runnable then hands a new sampler, with delay 0 and interval 30000 ms, to i1l111II.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

//周期采集
public class PeriodicSampler extends DelayedTask {
    private Context context;

    public PeriodicSampler(Handler freeHandler, long delay, long interval, Context context) {
        super(freeHandler, delay, interval);
        this.context = context;
    }

    /**
     * Static, so start() always posts this same runnable object.
     */
    private static Runnable sRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any pending posts of this runnable from the handler before hands-off, so
            // repeated start() calls do not leave extra copies queued.
            com.apm.insight.runtime.lIi11llII.illIIl().li1llI1ll().removeCallbacks(this);
            //定时上报
            com.apm.insight.runtime.lIi11llII.illIIl().i1l111II(new PeriodicSampler(com.apm.insight.runtime.lIi11llII.illIIl().li1llI1ll(), 0,
                    30000L, com.apm.insight.ll1l11l.lIIIiIl()));
        }
    };

    public static void start() {
        com.apm.insight.runtime.lIi11llII.illIIl().l11i(sRefreshRunnable, 100);
    }

    @Override
    public void run() {

        // Stays null if the fetch throws, and null is then passed on. Each step swallows any
        // Throwable, so a run never propagates an error.
        Map<String, Object> customObjectInstance = null;
        try {
            customObjectInstance =  com.apm.insight.ll1l11l.illIIl().l1I1();
        } catch (Throwable e){
        }
        try {
            com.apm.insight.runtime.lllIll1ill.illIIl().l11i(customObjectInstance, com.apm.insight.entity.illIIl.lIII1111i());
        } catch (Throwable e){
        }
    }
}
