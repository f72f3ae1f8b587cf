/*
 * Callback taking an event string, the view involved and two integers x and y.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(String event, View view, int x, int y);
}
