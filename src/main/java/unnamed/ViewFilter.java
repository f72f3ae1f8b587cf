/*
 * Two yes-or-no checks on an Android View, one for visibility and one for clickability.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {
    boolean isVisible(View view);
    boolean isClickable(View view);
}
