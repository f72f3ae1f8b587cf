/*
 * Reports page-view events to AppLog from activity lifecycle callbacks, using static state shared
 * by every tracked activity. A resume builds and sends an event named after the activity class,
 * with the last paused page as its referrer. The matching pause sends a clone carrying the elapsed
 * duration and makes that page the next referrer. Creation marks an activity so its first resume
 * gets iIliIli1 0 and later resumes get 1. A started-activity count clears the referrer once it
 * falls to zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.apm.applog.AppLog;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static ca.da.ca.ia.lIIIiiI primaryEvent;

    public static ca.da.ca.ia.lIIIiiI currentEvent;

    public static long pausedAtMillis = 0L;

    public static int startedCount = 0;

    public static final HashSet<Integer> createdActivityHashes;

    public static String referrerPage = null;

    static {
        new HashMap<>();
        createdActivityHashes = new HashSet<>(8);
    }

    /**
     * Sends the event to AppLog as soon as it is built. For example, page "Main" with action "tab"
     * is named "Main:tab", an empty action leaves just "Main", and a null referrer becomes "".
     */
    public static ca.da.ca.ia.lIIIiiI createEvent(String page, String action, long timeMs, String referrer) {
        ca.da.ca.ia.lIIIiiI event = new ca.da.ca.ia.lIIIiiI();
        if (!TextUtils.isEmpty(action)) {
            event.Il1l1 = page + ":" + action;
        } else {
            event.Il1l1 = page;
        }
        event.l11i(timeMs);
        event.IlllIIiIi = -1L;
        event.lIil1 = referrer != null ? referrer : "";
        AppLog.receive(event);
        return event;
    }

    /**
     * Builds the same event as onActivityResumed, but for a caller-given page name and window
     * hash.
     */
    public void recordPageEvent(String classpath, int winHashCode) {
        currentEvent = createEvent(classpath, "", System.currentTimeMillis(), referrerPage);
        currentEvent.iIliIli1 = createdActivityHashes.remove(winHashCode) ? 0 : 1;
    }

    /**
     * primaryEvent, when set, takes precedence over currentEvent, and the result may be null.
     */
    public static ca.da.ca.ia.lIIIiiI peekEvent() {
        ca.da.ca.ia.lIIIiiI event = currentEvent;
        if (primaryEvent != null) {
            event = primaryEvent;
        } else if (event == null) {
            event = null;
        }
        return event;
    }
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityHashes.add(activity.hashCode());
    }

    @Override public void onActivityStarted(Activity activity) {
        ++startedCount;
    }

    @Override public void onActivityResumed(Activity activity) {
        long now = System.currentTimeMillis();
        currentEvent = createEvent(activity.getClass().getName(), "", now, referrerPage);
        currentEvent.iIliIli1 = createdActivityHashes.remove(activity.hashCode()) ? 0 : 1;
        if (!activity.isChild()) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().hashCode();
            }
        }
    }

    @Override public void onActivityPaused(Activity activity) {
        if (currentEvent != null) {
            referrerPage = currentEvent.Il1l1;
            long nowMs = System.currentTimeMillis();
            pausedAtMillis = nowMs;
            ca.da.ca.ia.li1llI1ll current = currentEvent;
            ca.da.ca.ia.lIIIiiI event = (ca.da.ca.ia.lIIIiiI) current.clone();
            event.l11i(nowMs);
            // For example, I1lI 5000 and now 5000 give 0, which is replaced by 1000, so a reported
            // duration is never zero or negative.
            long duration = nowMs - current.I1lI;
            if (duration <= 0L) {
                duration = 1000L;
            }
            event.IlllIIiIi = duration;
            AppLog.receive(event);
            // Clearing it makes a second pause without a new resume send nothing.
            currentEvent = null;
            if (activity != null) {
                activity.isChild();
            }
        }
    }

    @Override public void onActivityStopped(Activity activity) {
        // The count is only decremented while a referrer is set. At zero or below, the referrer is
        // cleared, so the next resumed page starts with an empty referrer.
        if (referrerPage != null) {
            if (--startedCount <= 0) {
                referrerPage = null;
                pausedAtMillis = 0L;
            }
        }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity activity) {
        createdActivityHashes.remove(activity.hashCode());
    }
}
