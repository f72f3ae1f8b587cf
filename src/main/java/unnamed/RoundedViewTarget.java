/*
 * Holds a view and a corner radius in two public mutable fields.
 */
package unnamed;

import android.view.View;

public class RoundedViewTarget {
    public RoundedViewTarget(View view, int cornerRadius) {
        this.view = view;
        this.roundedCorners = cornerRadius;
    }
    public View view;
    public int roundedCorners;

}
