/*
 * Resizes an activity's first content child so it fits above the soft keyboard. A global layout
 * listener compares the window's visible height with the content frame's height and rewrites the
 * child's layout height. release must be called to detach the listener. Each method also prints
 * its elapsed time when that time exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardResizer {
    private final FrameLayout content;
    private View contentChild;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private FrameLayout.LayoutParams contentParams;
    private int lastVisibleHeight;

    public SoftKeyboardResizer(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                long t0 = System.currentTimeMillis();
                adjustContentHeight();
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1698044803892L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long t0 = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // Acting only when the visible height changes stops the loop in which requestLayout
        // triggers another global layout. Because lastVisibleHeight starts at 0, the first
        // callback with a non-zero height always applies.
        if (visibleHeight != lastVisibleHeight) {
            int totalHeight = content.getMeasuredHeight();
            int heightDifference = totalHeight - visibleHeight;
            // A gap of more than a quarter of the frame is taken as an open keyboard. With a
            // 2000-pixel frame and 1200 visible, the gap of 800 exceeds 500, so the height becomes
            // 1200, plus the status bar height from API 19 on. With 1900 visible, the gap of 100
            // restores the height to 2000.
            if (heightDifference > (totalHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = totalHeight - heightDifference + StatusBarUtils2.resolveStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = totalHeight - heightDifference;
                }
            } else {
                contentParams.height = totalHeight;
            }
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1698044803892L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long t0 = System.currentTimeMillis();
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        int ret = (r.bottom - r.top);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1698044803892L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void release() {
        long t0 = System.currentTimeMillis();
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Nulling the listener makes a second release call do nothing.
            layoutListener = null;
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1698044803892L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
