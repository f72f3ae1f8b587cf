/*
 * Tints the area behind translucent system bars. On KitKat and later the constructor reads whether
 * the activity's theme or window flags request a translucent status or navigation bar, measures
 * the bars through SystemBarConfig, and adds a plain View for each translucent bar to the window's
 * decor view. Those views start hidden; the setters then color, fill, fade or show them, and each
 * setter does nothing for a bar that is not translucent. Window flags must be set before
 * construction, since they are read only once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarTint {
    /**
     * ARGB semi-transparent black: alpha 0x99 is 153 of 255, about 60 percent opaque.
     */
    public static final int translucentColor = 0x99000000;

    private final SystemBarConfig config;
    /**
     * These two flags record the last requested visibility even when no view exists, so the
     * getters echo the request.
     */
    private boolean statusBarShown;
    private boolean navBarShown;

    private View navBarView;
    private View statusBarView;
    private boolean translucentNav;
    private boolean translucentStatus;

    /**
     * Stays null below KitKat or when the lookup fails; hasNavigationBar then applies no
     * name-based override, because equals with null is false.
     */
    private static String romName = null;

    // Reads a system property through reflection
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> classType = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = classType.getDeclaredMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                romName = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable throwable) {
                romName = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Theme attributes give the starting values; the window flags checked below can only
            // turn them on, never off.
            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = typedArray.getBoolean(0, false);
                translucentNav = typedArray.getBoolean(1, false);
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                typedArray.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNav = true;
            }
        }

        config = new SystemBarConfig(activity, translucentStatus, translucentNav);
        // navBarPresent is true only when a nav width above 0 was measured; without one no nav
        // view is added and later nav setters do nothing.
        if (!config.isNavBarPresent()) {
            translucentNav = false;
        }

        // Views are added only after the nav flag is final, because addStatusBarView reads it to
        // decide the right margin.
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNav) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * The view is full width and status-bar tall at the top. When a side nav bar is tinted
     * (translucent and not isTablet), a right margin of navBarHeight stops the status tint from
     * running over it. It stays GONE until setStatusBarShown(true).
     */
    private void addStatusBarView(Context context, ViewGroup parent) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        frameParams.gravity = Gravity.TOP;
        if (translucentNav && !config.isTablet()) {
            frameParams.rightMargin = config.getNavBarHeight();
        }
        statusBarView.setLayoutParams(frameParams);
        statusBarView.setBackgroundColor(translucentColor);
        statusBarView.setVisibility(View.GONE);
        parent.addView(statusBarView);
    }

    /**
     * isTablet selects a bottom bar that is full width and navBarWidth tall; otherwise the bar
     * sits at the right, navBarHeight wide and full height, as for a 360 dp phone in landscape.
     * Hidden until setNavBarShown(true).
     */
    private void addNavBarView(Context context, ViewGroup parent) {
        navBarView = new View(context);
        FrameLayout.LayoutParams frameParams;
        if (config.isTablet()) {
            frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarWidth());
            frameParams.gravity = Gravity.BOTTOM;
        } else {
            frameParams = new FrameLayout.LayoutParams(
                    config.getNavBarHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            frameParams.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(frameParams);
        navBarView.setBackgroundColor(translucentColor);
        navBarView.setVisibility(View.GONE);
        parent.addView(navBarView);
    }

    /**
     * Each single-bar setter guards on its translucent flag because the matching view is only
     * created when that flag is true; without the check it would dereference null.
     */
    public void setStatusBarResource(int resId) {
        if (translucentStatus) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        // View.setAlpha needs Honeycomb, so on older versions the call is skipped silently.
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    /**
     * Combined setters apply the same value to each bar independently; a non-translucent bar is
     * simply skipped.
     */
    public void setBarDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (translucentNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    public void setBarAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public void setNavBarColor(int color) {
        if (translucentNav) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarShown(boolean shown) {
        statusBarShown = shown;
        if (translucentStatus) {
            statusBarView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public boolean getStatusBarShown() {
        return statusBarShown;
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarResource(int resId) {
        if (translucentNav) {
            navBarView.setBackgroundResource(resId);
        }
    }

    public void setBarColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    public boolean getNavBarShown() {
        return navBarShown;
    }

    public void setNavBarShown(boolean shown) {
        navBarShown = shown;
        if (translucentNav) {
            navBarView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setBarResource(int resId) {
        setStatusBarResource(resId);
        setNavBarResource(resId);
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (translucentNav) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Measures system-bar dimensions once at construction from framework resources looked up by
     * name and from the theme; all results are final, and the inset helpers combine them with the
     * translucency flags passed in.
     */
    public static class SystemBarConfig {
        /**
         * Resource names are decoded once when the class initializes.
         */
        private static final String statusBarResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String landscapeNavResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String portraitNavResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String navBarResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navOverrideResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        private final boolean translucentStatus;
        private final boolean translucentNav;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean navBarPresent;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean portrait;
        private final float smallestWidthDp;

        /**
         * Real metrics on Jelly Bean and later include the area under the system bars. Example:
         * 1080 by 1920 pixels at density 3.0 gives 360 by 640 dp, so 360 is returned.
         */
        @SuppressLint("NewApi")
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavigationBar(context)) {
                    // The key is chosen by orientation, landscapeNavResName in portrait and
                    // portraitNavResName otherwise; the result stays 0 without a nav bar or below
                    // ICS.
                    String key = portrait ? landscapeNavResName : portraitNavResName;
                    result = getDimenFromRes(res, key);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // Resolves the theme's actionBarSize and converts the dimension data to pixels for
                // the current display metrics; below ICS the result stays 0.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private SystemBarConfig(Activity activity, boolean isTranslucentStatus,
                                boolean isTranslucentNav) {
            Resources res = activity.getResources();
            // portrait and smallestWidthDp must be set first: computeNavBarWidth reads portrait,
            // and isTablet uses both.
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);

            statusBarHeight = getDimenFromRes(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = computeActionBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);
            navBarHeight = computeNavBarHeight(activity);

            // Presence is inferred from width alone, so a device whose width resource is missing
            // or zero counts as having no nav bar.
            navBarPresent = navBarWidth > 0;
            translucentStatus = isTranslucentStatus;
            translucentNav = isTranslucentNav;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavigationBar(context)) {
                    result = getDimenFromRes(res, navBarResName);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavigationBar(Context context) {
            Resources res = context.getResources();
            boolean has;
            int resId = res.getIdentifier(navOverrideResName,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 when the resource does not exist. When it exists its boolean
            // is used, and then romName can force the answer to false or true.
            if (resId != 0) {
                has = res.getBoolean(resId);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName)) {
                    has = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(romName)) {
                    has = true;
                }
            } else {
                // Without the resource, a device with no permanent menu key is assumed to have a
                // nav bar.
                has = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return has;
        }

        private int getDimenFromRes(Resources res, String key) {
            int result = 0;
            int resourceId = res.getIdentifier(key,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing resource yields id 0, so the dimension is 0 rather than an exception.
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        public boolean isNavBarPresent() {
            return navBarPresent;
        }

        /**
         * Status height counts only when the status bar is translucent. Example: status 72 px and
         * action bar 168 px, translucent, with action bar: 0 + 72 + 168 = 240.
         */
        public int getTopInset(boolean withActionBar) {
            int value = 0;
            if (translucentStatus) {
                value += statusBarHeight;
            }
            if (withActionBar) {
                value += actionBarHeight;
            }
            return value;
        }

        public boolean isTablet() {
            // True in every portrait orientation as well as on screens whose smallest side is at
            // least 600 dp, so here it means the nav bar sits at the bottom; a 360 dp phone is
            // false only in landscape.
            return smallestWidthDp >= 600 || portrait;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Right and bottom insets are mutually exclusive through isTablet and match the nav view
         * sizes: navBarHeight wide at the right, navBarWidth tall at the bottom.
         */
        public int getNavBarRightInset() {
            if (translucentNav && !isTablet()) {
                return navBarHeight;
            }
            return 0;
        }

        public int getNavBarBottomInset() {
            if (translucentNav && isTablet()) {
                return navBarWidth;
            }
            return 0;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }
    }
}
