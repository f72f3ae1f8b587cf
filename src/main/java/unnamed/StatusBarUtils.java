/*
 * Adjusts an activity's status bar: its color, its transparency, its light-icon flag, and views
 * padded, sized or offset by the bar's height. The height is measured into a static field at most
 * until a positive value is found, then reused by every layout helper through
 * getStatusBarHeight(Activity). Behavior branches on API level: 23 and later support dark status
 * bar icons, 21 and later color the bar through the window, and 19 to 20 fall back to a
 * translucent status bar with a StatusBarTint view.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
    /**
     * Cached height in pixels, shared by all activities; zero or less means not yet measured and
     * triggers a reload.
     */
    private static int statusBarHeight = 0;

    /**
     * 是否有白色状态栏
     */
    public static boolean isLightStatusBar(Activity activity) {
        boolean isLight = false;
        // The light-status-bar flag exists only from API 23, so older devices always report false.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)        // Android 6.0 及以上
                && ((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR))
            isLight = true;
        return isLight;
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Replaces the top padding with the bar height while keeping left, right and bottom,
            // so calling twice does not double it.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除状态栏白色状态
     */
    public static void clearLightStatusBar(Activity activity) {
        // 除去状态栏白色状态的标志位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View localView = activity.getWindow().getDecorView();
            // Clears only the light bit and keeps every other system UI flag.
            localView.setSystemUiVisibility(localView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarColor2(@NonNull Activity activity, boolean isBlackText, int newColor, int lowerColor) {
        Window window = activity.getWindow();
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >=
                Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Overwrites all previous system UI flags, which also drops any light bit; this must
            // come before setLightStatusBar below, or the dark-icon request would be wiped out.
            window.getDecorView().setSystemUiVisibility(flags);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // API 21 and 22 cannot show dark icons, so they take lowerColor and isBlackText is
            // ignored.
            if (currentVersion >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(newColor);
                if (isBlackText) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(lowerColor);
            }
        } else if (currentVersion >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 have no window status bar color, so the translucent flag and a tint
            // view are used instead; tint failures are ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTint tint = new StatusBarTint(activity);
                tint.setStatusBarShown(true);
                tint.setBarColor(lowerColor);
            } catch (Exception ignored) {
            }
        }
    }

    public static void setStatusBarColorCompat(Activity activity, int paramInt) {
        // Below API 19 nothing happens; the nested check uses the window color from 21 on and a
        // tint view on 19 and 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(paramInt);
            } else {
                try {
                    StatusBarTint localStatusBarTint = new StatusBarTint(activity);
                    localStatusBarTint.setStatusBarShown(true);
                    localStatusBarTint.setBarColor(paramInt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    public static void removeStatusBarMargin(Activity activity) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) return;
        View contentView = ((ViewGroup) content).getChildAt(0);
        if (contentView == null) return;
        // Assumes the content root gives its child FrameLayout parameters; any other type throws
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (params == null) return;
        // Subtracts only when the margin holds at least one bar height, so it never goes negative:
        // margin 72 with height 72 becomes 0, while margin 40 stays 40.
        if (params.topMargin >= statusBarHeight) {
            params.topMargin -= statusBarHeight;
            contentView.setLayoutParams(params);
        }
    }

    public static void setHeightToStatusBar(Activity activity, View view) {
        setHeightPlusStatusBar(activity, view, 0);
    }

    public static void setLightStatusBar(Activity activity) {
        // 添加状态栏白色状态的标志位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View localView = activity.getWindow().getDecorView();
            // ORs in the light bit and keeps the other flags; with this bit set the system draws
            // dark icons on the bar.
            localView.setSystemUiVisibility(localView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void setTopMarginToStatusBar(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The generic cast erases to MarginLayoutParams, so params of another type throw
            // ClassCastException, caught below, as is a null params object.
            T layoutParams = (T) view.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        // 只支持4.4及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // These layout flags let content extend under the bar, and the transparent color
                // lets it show through.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(flags);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    // On 19 and 20 the window flags are left untouched; only a tint view with the
                    // bar hidden is created.
                    new StatusBarTint(activity).setStatusBarShown(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void loadStatusBarHeight(Activity activity) {
        // Runs only while no positive height is cached, so the first successful measurement stays
        // for the rest of the process.
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame equals the bar height once the window is laid
            // out; before that it can be 0.
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) { // 获取失败，用默认值
                Resources resources = activity.getResources();
                // Falls back to a resource looked up by decoded name, type and package, and reads
                // its size in pixels.
                int resourceId = resources.getIdentifier(
                        StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static void setHeightPlusStatusBar(Activity activity, View mNeedTransView, int value) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = mNeedTransView.getLayoutParams();
            // Sets the height rather than adding to it: bar 72 plus value 48 gives 120, whatever
            // the previous height was.
            layoutParams.height = statusBarHeight + value;
            mNeedTransView.setLayoutParams(layoutParams);
            mNeedTransView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setContentTopMargin(Activity activity) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) return;
        View contentView = ((ViewGroup) content).getChildAt(0);
        if (contentView == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Assigns rather than adds, so repeated calls still leave exactly one bar height;
        // removeStatusBarMargin takes it back off.
        params.topMargin = statusBarHeight;
        contentView.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Activity activity){
        if (statusBarHeight <= 0) {
            // Loads lazily on first use; after that the cached value is returned without reading
            // the window.
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /** 无 Activity 时只能取已测得的状态栏高度，未测得时为 0 */
    public static int getStatusBarHeight(Resources resources) {
        // Never measures; Math.max clamps the cached value so callers never see a negative height.
        return Math.max(statusBarHeight, 0);
    }
}
