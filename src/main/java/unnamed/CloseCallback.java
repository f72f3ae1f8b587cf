/*
 * Callback pair that is notified when something is shown and when it closes.
 */
package unnamed;

public interface CloseCallback {

    void onShow();

    void onClose();
}
