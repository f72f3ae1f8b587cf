/*
 * Callbacks for a permission request: prepare, granted, denied with a message, or skipped.
 */
package unnamed;

public interface PermissionListener {

    void onPrepare();

    void onGranted();
    void onDenied(String message);

    void onSkip();
}
