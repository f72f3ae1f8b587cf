/*
 * Status bar helpers that set window flags for translucent or transparent bars, choose icon
 * contrast and size views to the bar height. Height lookup goes through resolveStatusBarHeight,
 * which tries a reflective lookup, then a resource lookup by name, then a 36 dp default. It stores
 * the first positive result in a static cache that later calls reuse. Behaviour branches on
 * platform level: below KitKat most calls do nothing or fall back to fullscreen, and KitKat uses
 * translucent flags. Lollipop and above paint the bar color directly, and Marshmallow adds dark
 * icons.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.ScreenUtils2;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtils2 {
    /**
     * Fallback height in dp, converted to pixels only when resources are null or both lookups
     * fail.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;
    /**
     * Zero until first resolved; once positive it is never recomputed, even for a different
     * Resources object.
     */
    private static int cachedStatusBarHeight;

    /**
     * Below KitKat there is no translucent status flag, so the window goes fullscreen instead and
     * the bar is hidden.
     */
    public static void setTranslucentFlags(Window window) {
        long startTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.
                    setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else
            window.
                    setFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 before KitKat; otherwise returns the cached resolved height.
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();

        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = resolveStatusBarHeight(resources);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Converts the fixed dp fallback through the screen helper on each call; the result is not
     * cached here.
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int height = ScreenUtils2.dp2px(DEFAULT_HEIGHT_DP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Sets the view's layout height to the bar height so it can act as a spacer. The view must
     * already have layout params; otherwise nothing changes.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = resolveStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = height;
                // Reassigning the params is what requests a new layout; changing the height field
                // alone would not.
                view.setLayoutParams(params);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 when the identifier is not found, since getIdentifier yields 0 in that case; the
     * caller treats any non-positive result as a miss.
     */
    private static int getStatusBarHeightFromResource(Resources resources) {
        long startTime = System.currentTimeMillis();

        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result = -1;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * When show is false, dark icons are wanted. On Marshmallow and above the bar stays
     * transparent and gets the light-bar flag. On Lollipop and Lollipop MR1 it gets a 20 percent
     * black tint (0x33 of 0xFF), so the white icons stay readable. When show is true, white icons
     * sit over a transparent bar.
     */
    public static void setLightStatusBar(Activity activity, boolean show) {
        long startTime = System.currentTimeMillis();

        // A null activity is ignored rather than passed on, since applyStatusBarStyle requires a
        // non-null one.
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804198L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean darkIcon = !show;
        applyStatusBarStyle(activity, darkIcon, darkIcon
                        ? Color.TRANSPARENT : Color.TRANSPARENT,
                darkIcon ? Color.parseColor("#33000000") : Color.TRANSPARENT);


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Get the height value of the status bar
     */
    public static int resolveStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();

        // Null resources return the default without touching the cache, so a later call with real
        // resources can still resolve.
        if (resources == null) {
            int defaultStatusBarHeight = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804198L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultStatusBarHeight;
        }
        // Only the first successful step is kept; each later step runs only while the cache is
        // still non-positive.
        if (cachedStatusBarHeight <= 0) {
            Class<?> c = null;
            Object obj = null;
            Field field = null;
            try {
                c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                obj = c.newInstance();
                field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field value is read as a resource id and turned into a pixel size. Any
                // failure in loading, instantiation, field access or parsing falls through to the
                // next step.
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);

            } catch (Exception e) {

                e.printStackTrace();
                // If reflection fails, the lookup by resource name below is tried
            }
        }

        if (cachedStatusBarHeight <= 0) {
            // Reflection failed, look the dimension up by name
            cachedStatusBarHeight = getStatusBarHeightFromResource(resources);
        }

        // Last resort when both lookups give nothing positive; its result is cached like the
        // others.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int result = cachedStatusBarHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Set the state bar to be transparent
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();

        // A null activity or window makes this a no-op.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The translucent flag has to be cleared for setStatusBarColor to take effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Lets content draw under the bar while keeping insets stable, so layouts must
                    // pad themselves, e.g. with setViewHeightToStatusBar.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
                    // Required so the window paints the bar background itself and the color below
                    // is applied.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // KitKat has no status bar color setter, so translucency is the closest
                    // effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set the statusbar icon to black font
     */
    public static void setLightStatusBarIcons(Activity activity) {
        // The activity must be non-null. The light-bar flag is ORed in, so visibility flags
        // already set are kept; there is no effect below Marshmallow.
        long startTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.getWindow().getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * statusBarColor is used from Marshmallow on. darkColor is used on Lollipop and Lollipop MR1,
     * and on KitKat through the tint helper. useDarkIcon only matters from Marshmallow on.
     */
    public static void applyStatusBarStyle(@NonNull Activity activity, boolean useDarkIcon, int statusBarColor, int darkColor) {
        long startTime = System.currentTimeMillis();

        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This call replaces all visibility flags, so it must come before
            // setLightStatusBarIcons adds the light-bar flag; the reverse order would clear that
            // flag.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Set background color after adding flags
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColor);
                // Icon color only 6.0+ Have
                if (useDarkIcon) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(darkColor);

            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4: translucent status bar tinted through a helper
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // On KitKat the tint goes through this helper because the window has no status bar
                // color setter there.
                StatusBarTint tint = new StatusBarTint(activity);
                tint.setStatusBarShown(true);
                tint.setStatusBarColor(darkColor);

            } catch (Exception e) {

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
