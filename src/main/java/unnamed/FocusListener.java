/*
 * Listener for window focus changes: true when focus is gained, false when it is lost.
 */
package unnamed;

public interface FocusListener {

    public void onWindowFocusChanged(boolean hasFocus);
}
