/*
 * Keeps one process-wide statistics entry point that passes events to a cache-and-network sink.
 * initialize stores the event filter and registers activity lifecycle callbacks that flush the
 * sink once no activity is started any more. report sends an event on unless the filter rejects
 * it, in which case it logs a debug line. Each method times its own body and prints the elapsed
 * milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

/**
 * 埋点管理类
 */
public final class StatisticsManager implements EventSink{

    /**
     * Volatile so that a thread that sees a non-null instance in the unlocked check also sees it
     * fully constructed.
     */
    private static volatile StatisticsManager instance;

    /**
     * Only the context of the first call builds the sink; later calls return the existing instance
     * and ignore their context.
     */
    public static StatisticsManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804179L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Receives every event the filter lets through and every flush.
     */
    private final EventSink cacheSink;

    /**
     * Null until initialize runs; report dereferences it, so initialize must be called before the
     * first report.
     */
    private EventFilter filter;




    private StatisticsManager(Context context) {
        cacheSink = new StatCacheNetController(context);
    }


    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        cacheSink.flush();
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804179L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化统计
     *
     * @param filter 事件过滤
     */
    public void initialize(EventFilter filter) {
        long start = System.currentTimeMillis();
        this.filter = filter;
        // Each call to initialize registers another callback with its own counter, so repeated
        // calls lead to repeated flushes.
        IModuleSceneAdService moduleScene = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        moduleScene.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities started after registration and not yet stopped. Activities already
            // started before registration are not counted, so their stop can push the count below
            // zero, which the "<= 0" test still treats as background.
            private int startedActivities = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long start = System.currentTimeMillis();
                startedActivities++;
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long start = System.currentTimeMillis();
                // Moving from A to B starts B (2) before A stops (1), so no flush; stopping the
                // last one takes 1 to 0 and flushes.
                startedActivities--;
                // No started activity left: the app went to the background
                if (startedActivities <= 0) {
                    StatisticsManager.this.flush();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1698044804179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804179L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String eventName, JSONObject data) {
        long start = System.currentTimeMillis();
        // A true result from the filter means the event is dropped.
        if(!filter.filter(eventName,data)) {
            cacheSink.report(eventName, data);
        } else {
            // Logs the dropped event's name between decoded text.
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804179L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
