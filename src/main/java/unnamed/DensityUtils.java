package unnamed;

import android.content.res.Resources;

/**
 * dp 与像素换算
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        // Uses system metrics, so app-level density changes do not apply. For example, 10 dp at
        // density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
