/*
 * Routes WebView, WebSettings and Location helpers through an implementation chosen once by SDK
 * level in the static initializer: Api17Impl on API 17 and later, BaseImpl below that. BaseImpl
 * supplies fallbacks for calls that older platforms lack. Calls that can fail print the stack
 * trace and return a default instead of throwing; getLocationTime is the one helper left
 * unwrapped.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewCompat3 {

    static final boolean DEBUG = false;

    /**
     * 1000 × 1000 = 1,000,000 nanoseconds in one millisecond.
     */
    private static final long NANOS_PER_MILLI = 1000 * 1000;
    private static BaseImpl IMPL;

    static {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IMPL = new Api17Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static String getUserAgent(Context context) {
        return IMPL.getUserAgent(context);
    }

    public static void setMediaPlaybackGesture(WebSettings settings, boolean require) {
        IMPL.setMediaPlaybackGesture(settings, require);
    }

    public static float getPageScale(WebView view) {
        return IMPL.getPageScale(view);
    }

    public static long getLocationTime(Location location) {
        return IMPL.getLocationTime(location);
    }

    private static class BaseImpl {

        /**
         * WebSettings.getDefaultUserAgent exists only from API 17, so below that callers get null
         * and must supply their own user agent.
         */
        public String getUserAgent(Context context) {
            return null;
        }

        /**
         * No-op below API 17, where the user-gesture setting for media playback does not exist.
         */
        public void setMediaPlaybackGesture(WebSettings settings, boolean require) {
        }

        /**
         * Returns 1.0, meaning no zoom, for a null view or when getScale throws.
         */
        public float getPageScale(WebView webView) {
            if(null == webView)
            {
                return 1.0f;
            }
            try {
                return webView.getScale();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return 1.0f;
        }

        /**
         * Location must be non-null; it is neither checked nor wrapped here.
         */
        public long getLocationTime(Location location) {
            return location.getTime();
        }
    }

    @TargetApi(17)
    private static class Api17Impl extends BaseImpl {
        /**
         * Returns null rather than throwing if the default user agent can't be read.
         */
        @Override
        public String getUserAgent(Context context) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Catches Throwable so a failing settings object leaves the call a no-op.
         */
        @Override
        public void setMediaPlaybackGesture(WebSettings settings, boolean require) {
            try {
                settings.setMediaPlaybackRequiresUserGesture(require);
            }catch (Throwable e)
            {
                e.printStackTrace();
            }

        }

        @Override
        public float getPageScale(WebView webView) {
            if(null == webView)
            {
                return 1.0f;
            }
            try {
                return webView.getScale();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return 1.0f;
        }

        @Override
        public long getLocationTime(Location location) {
            return location.getTime();
        }
    }
}
