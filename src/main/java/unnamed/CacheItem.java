/*
 * Base for progress notifications: it holds an id, title, text, total and progress, plus a pending
 * target value and the last committed value. Subclasses implement onUpdate. notifyChanged reports
 * whether the target moved since the last commit, then commits it. update stores new totals and
 * always forces a refresh. The NotificationManager is fetched lazily from the application context
 * and is used to cancel by the current id.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;

public abstract class CacheItem {

    private int notificationId;

    private String title;

    private String text;

    private int total;

    private int progress;

    /**
     * Pending value that setTarget and setPendingTarget both write; it becomes the committed value
     * only through commitTarget.
     */
    private int target = 0;

    /**
     * Last committed target; hasChanged compares against it.
     */
    private int lastValue = 0;
    /**
     * 通知栏消息管理器
     */
    private NotificationManager notificationManager;

    public CacheItem(int notificationId, String title, String text) {
        this.notificationId = notificationId;
        this.title = title;
        this.text = text;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public boolean hasChanged() {
        return lastValue != target;
    }

    public void notifyChanged(boolean isForce) {
        // Java evaluates arguments left to right, so hasChanged is computed before commitTarget
        // overwrites lastValue. With target 5 and lastValue 3 this calls onUpdate(true, 5,
        // isForce); an immediate second call gives onUpdate(false, 5, isForce).
        onUpdate(hasChanged(), commitTarget(), isForce);
    }

    public void setText(String text) {
        this.text = text;
    }

    protected NotificationManager getNotificationManager() {
        // Looked up once and cached for later calls, including cancel2.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLastValue() {
        return lastValue;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void cancel2() {
        getNotificationManager().cancel(notificationId);
    }

    public int commitTarget() {
        lastValue = target;
        return lastValue;
    }

    public void setPendingTarget(int pendingTarget) {
        this.target = pendingTarget;
    }

    public abstract void onUpdate(boolean hasChanged, int value, boolean isForce);

    /**
     * Passes true for isForce on every call, whether or not the target changed.
     */
    public void update(int total, int progress) {
        this.total = total;
        this.progress = progress;
        notifyChanged(true);
    }
}
