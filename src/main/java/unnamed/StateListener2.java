/*
 * Callback for state codes 0 idle, 1 loaded and 2 failed, plus a success notification.
 */
package unnamed;

public interface StateListener2 {
    int STATE_IDLE = 0;
    int STATE_LOADED = 1;
    int STATE_FAILED = 2;

    void onStatusChanged(int state);
    void onSuccess();
}
