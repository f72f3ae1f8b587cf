/*
 * Callback with one no-argument method for implementations to fill.
 */
package unnamed;

public interface OnFinishedListener {
    void onFinished();
}
