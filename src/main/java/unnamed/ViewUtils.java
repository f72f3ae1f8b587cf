/*
 * Small stateless view helpers: detaching a view from its parent, treating a missing or zero-color
 * drawable as empty, clamping numbers, checking lists, and finding the Activity behind a context.
 * The Activity lookup falls back to the popup library's top activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import razerdp.basepopup.BasePopupSDK;

public class ViewUtils {

    /**
     * 将一个viewGroup移除父布局
     */
    public static View removeFromParent(View view) {
        // Returns its argument in every case so calls can be chained; a parent that is not a
        // ViewGroup is left alone.
        if (view == null) {
            return view;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        return view;
    }

    /**
     * 判断drawable是否为空
     */
    public static boolean isDrawableEmpty(Drawable drawable) {
        if (null == drawable) {
            return true;
        }
        if (drawable instanceof ColorDrawable) {
            // Color 0 is fully transparent, so a ColorDrawable of that color draws nothing.
            if (0 == ((ColorDrawable) drawable).getColor()) {
                return true;
            }
        }
        return false;
    }

    public static float clampFloat(float value, float min, float max) {
        // If min is above max, min wins: value 5, min 10, max 0 gives 10.
        return Math.max(min, Math.min(value, max));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long clampLong(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }
    
    /**
     * 查找上下文中的Activity对象
     */
    public static Activity getActivity(Context context, int depth) {
        if (context instanceof Activity) return (Activity) context;
        // walk up at most depth wrappers, then fall back to the top activity
        Context temp = context;
        int index = 0;
        while (temp instanceof ContextWrapper) {
            if (temp instanceof Activity) {
                return (Activity) temp;
            }

            // The check runs before each unwrap, so depth d allows d + 1 unwraps; e.g. depth 0
            // unwraps once, then breaks on the next pass.
            if (index > depth) {
                break;
            }

            temp = ((ContextWrapper) temp).getBaseContext();
            index++;
        }
        return BasePopupSDK.getInstance().getTopActivity();
    }

}
