/*
 * Fills a Point with a display's width and height, choosing the strategy once in the static
 * initializer. From API 13 (HONEYCOMB_MR2) onward it uses Display.getSize; earlier versions read
 * getWidth and getHeight. getWidth and getScreenSize both route through getSize, and getScreenSize
 * uses the window manager's default display.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

@Deprecated
public class DisplaySizeHelper {
    /**
     * Chosen once when the class loads and shared by every call afterwards.
     */
    static BaseImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            IMPL = new Api13Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static void getSize(Display display, Point outSize) {
        IMPL.getSizeCompat(display, outSize);
    }

    public static int getWidth(Display display) {
        // A new Point is allocated per call, so the caller gets only the x value and no shared
        // state.
        Point size = new Point();
        getSize(display, size);
        return size.x;
    }

    public static void getScreenSize(Context context, Point outSize) {
        // The context must supply WINDOW_SERVICE; the cast assumes the service is a WindowManager.
        WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplaySizeHelper.getSize(winManager.getDefaultDisplay(), outSize);
    }

    private static class Api13Impl extends BaseImpl {
        private Api13Impl() {
            super();
        }

        @Override
        @TargetApi(13)
        public void getSizeCompat(Display display, Point outSize) {
            display.getSize(outSize);
        }
    }

    private static class BaseImpl {
        public void getSizeCompat(Display display, Point outSize) {
            outSize.x = display.getWidth();
            outSize.y = display.getHeight();
        }
    }
}
