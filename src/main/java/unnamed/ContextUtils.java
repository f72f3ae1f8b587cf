package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** 从 Context 包装链中找出 Activity，没有时为 null */
    public static Activity getActivity(Context context) {
        // Walks base contexts until one is an Activity. A null or non-wrapper context ends the
        // walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
