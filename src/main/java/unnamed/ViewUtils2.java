/*
 * Thin wrappers that forward each call to StatusBarUtils2 and time it with
 * System.currentTimeMillis. They print the elapsed milliseconds plus a StringDecoder string only
 * when the elapsed time exceeds the fixed threshold shown. Return values from StatusBarUtils2 pass
 * through unchanged. Several wrapper names differ from the delegate they call, so read the body
 * before relying on a name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

public class ViewUtils2 {

    /**
     * All four arguments are passed straight through; timing is the only extra work.
     */
    public static void applyWindowFlags(@NonNull Activity activity, boolean useDarkIcon, int statusBarColor, int darkColor) {
        long time1 = System.currentTimeMillis();
        StatusBarUtils2.applyStatusBarStyle(activity, useDarkIcon, statusBarColor, darkColor);
        // Elapsed time comes from the wall clock, so a clock change during the call can make this
        // value negative or very large.
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Returns exactly what StatusBarUtils2.getStatusBarHeight gives for these resources.
     */
    public static int getStatusBarHeight(Resources res) {
        long time1 = System.currentTimeMillis();
        int ret = StatusBarUtils2.getStatusBarHeight(res);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        return ret;
    }

    /**
     * Delegates to setLightStatusBarIcons, so its behavior follows that method rather than any
     * hide operation.
     */
    public static void hideSystemUi(Activity activity) {
        long time1 = System.currentTimeMillis();
        StatusBarUtils2.setLightStatusBarIcons(activity);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Passes the context and view to setViewHeightToStatusBar; nothing is attached here.
     */
    public static void attachView(Context c, View v) {
        long time1 = System.currentTimeMillis();
        StatusBarUtils2.setViewHeightToStatusBar(c, v);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Returns the result of StatusBarUtils2.resolveStatusBarHeight; no separate navigation bar
     * lookup is made here.
     */
    public static int getNavigationBarHeight(Resources res) {
        long time1 = System.currentTimeMillis();
        int ret = StatusBarUtils2.resolveStatusBarHeight(res);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        return ret;
    }

    /**
     * Only the window is passed, to setTranslucentFlags.
     */
    public static void configureWindow(Window window) {
        long time1 = System.currentTimeMillis();
        StatusBarUtils2.setTranslucentFlags(window);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Delegates to makeStatusBarTransparent for the given activity.
     */
    public static void applyImmersiveMode(Activity activity) {
        long time1 = System.currentTimeMillis();
        StatusBarUtils2.makeStatusBarTransparent(activity);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The fullscreen argument becomes the boolean passed to setLightStatusBar.
     */
    public static void setFullscreen(Activity activity, boolean fullscreen) {
        long time1 = System.currentTimeMillis();
        StatusBarUtils2.setLightStatusBar(activity, fullscreen);
        long time2 = System.currentTimeMillis() - time1;
        if(time2 > 1698044803897L)
            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

}
