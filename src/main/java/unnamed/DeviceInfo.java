/*
 * Static helpers that read device, network, SIM, display and package details from Android system
 * services and the Java network interfaces. Each method stands alone and takes a Context where it
 * needs one. Many of them swallow failures and return a fallback such as false, 0, an empty
 * string, null or a decoded default instead of throwing. The only shared state is three static
 * fields: a channel code that setChannel writes and getChannel reads, and a large-screen flag that
 * isLargeScreenCached fills on first use. getMacAddress depends on getLocalIpAddress to pick the
 * interface whose hardware address it formats.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Evaluated once when the class loads, by comparing the running platform's API level with
     * KitKat (19).
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Null until setChannel stores a value; only setChannel writes it and getChannel reads it.
     */
    private static String channelCode = null;
    /**
     * Set to true on the first isLargeScreenCached call so later calls skip the configuration
     * lookup; largeScreenCached then holds the stored answer.
     */
    private static boolean largeScreenChecked = false;
    private static boolean largeScreenCached = false;

    /**
     * The numeric comparison works because the size constants are ordered small < normal < large <
     * xlarge, so masking screenLayout and comparing with large accepts both large and xlarge.
     */
    private static boolean isLargeScreen(Context context) {
        // Screen size class of "large" or bigger
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns true only when a non-null context yields a ConnectivityManager whose active network
     * exists and reports connected; a null context, a missing manager or no active network each
     * give false. Only NoSuchFieldError is caught here.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo network = conn.getActiveNetworkInfo();
                    // The double negative is true exactly when network is non-null and connected.
                    if (!(network == null || !network.isConnected())) {
                        connected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    /**
     * Reads a secure setting whose key is decoded at call time; a null context gives null.
     */
    public static String getAndroidId(Context context) {
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The context argument is not used; an unset or empty channel gives an empty string rather
     * than null.
     */
    public static String getChannel(Context context) {
        return TextUtils.isEmpty(channelCode) ? "" : channelCode;
    }

    /**
     * Formats the hardware address of the interface that owns getLocalIpAddress's result as
     * colon-separated uppercase hex pairs. Any failure, including a null address from
     * getLocalIpAddress or an interface without a hardware address, ends in the catch and yields
     * null.
     */
    public static String getMacAddress() {
        try {
            byte[] mac = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int idx = 0; idx < mac.length; idx++) {
                if (idx != 0) {
                    buf.append(':');
                }
                // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes 255 and
                // prints ff rather than ffffffff.
                String s = Integer.toHexString(mac[idx] & 255);
                // Pads single digits so each byte takes two characters: byte 10 gives a, padded to
                // 0a, and with the ff above the result reads 0A:FF.
                if (s.length() == 1) {
                    s = "0" + s;
                }
                buf.append(s);
            }
            return buf.toString().toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same checks as isNetworkConnected, plus the active network must be of WiFi type; here any
     * Exception is caught and gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean wifiConnected = false;
        if (context != null) {
            try {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo network = conn.getActiveNetworkInfo();
                    if (network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI) {
                        wifiConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifiConnected;
    }

    /**
     * Returns 0 when the package lookup throws, so a failure reads the same as a version code of
     * 0.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Walks every interface and its addresses in order and returns the first address that is not
     * loopback and whose host string lacks the decoded substring; returns null if none qualifies
     * or if listing the interfaces throws SocketException.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress inet = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (!en.hasMoreElements()) {
                    break;
                }
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (true) {
                    if (!enumIpAddr.hasMoreElements()) {
                        break;
                    }
                    inet = enumIpAddr.nextElement();
                    if (!inet.isLoopbackAddress() && inet.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        break;
                    }
                    // Clears a rejected candidate so that, when the inner loop runs out, the outer
                    // check sees null and moves on to the next interface instead of returning it.
                    inet = null;
                }
                if (inet != null) {
                    break;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return inet;
    }

    /**
     * Sorts the active network into decoded labels: WiFi, mobile by radio subtype, or anything
     * else. Returns an empty string when there is no active network or when a lookup throws before
     * a label is set.
     */
    public static String getNetworkType(Context context) {
        String network = "";
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes are TelephonyManager NETWORK_TYPE constants; this group is GPRS, EDGE,
                // CDMA, 1xRTT and iDEN.
                switch (info.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // UMTS, EVDO rev 0, A and B, HSDPA, HSUPA, HSPA, eHRPD and HSPA+ share one
                    // label.
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // 13 is LTE, labelled on its own.
                    case 13:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Unknown or unlisted subtypes, such as 0, fall through to this label.
                    default:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Network types that are neither WiFi nor mobile, such as Ethernet, get this
                // label.
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return network;
    }

    /**
     * Prefers the SIM's ISO country and swallows any Throwable, including one from a null context.
     * Example: with no SIM the ISO string is empty, so a default locale of en_US yields us.
     */
    public static String getSimCountry(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    /**
     * Computes isLargeScreen once and reuses the answer for the life of the process; later calls
     * ignore their context, so a configuration change after the first call is not reflected.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenChecked) {
            return largeScreenCached;
        }
        // The flag is set before computing, so if isLargeScreen throws, later calls return the
        // default false.
        largeScreenChecked = true;
        largeScreenCached = isLargeScreen(context);
        return largeScreenCached;
    }

    /**
     * Builds a language-country code through a decoded format pattern, with both parts lowercased.
     * The country comes from the SIM ISO when present and otherwise from the default locale; for
     * example, language zh with SIM ISO CN formats zh and cn.
     */
    public static String getCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                code = tm.getSimCountryIso();
                if (code != null && !code.equals("")) {
                    code = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{lang.toLowerCase(), code.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        // Reached when there is no telephony service, no SIM country, or the lookup threw before a
        // value was set.
        if (code == null || code.equals("")) {
            code = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{lang.toLowerCase(), country.toLowerCase()});
        }
        return code != null ? code : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns an empty string when the package lookup throws.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Starts from a decoded default, which is kept for a null context or for any Throwable such as
     * a failed cast or missing service.
     */
    public static String getSimOperator2(Context context) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                result = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable th) {
            }
        }
        return result;
    }

    /**
     * Reads the default display's metrics through the WindowManager and joins width and height,
     * width first, with a decoded separator. Nothing is caught, so a failed lookup throws to the
     * caller.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayMetrics.heightPixels;
    }

    /**
     * The first non-empty value wins: once channelCode holds text, later calls are ignored.
     * Setting null or empty leaves it open to the next call.
     */
    public static void setChannel(String channel) {
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = channel;
        }
    }

    /**
     * Only SecurityException, as thrown when the phone-state permission is missing, maps to null;
     * other failures propagate.
     */
    public static String getDeviceId2(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Returns an empty string for a null context or a SecurityException; whatever getLine1Number
     * returns, null included, is passed through unchanged.
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            try {
                return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getLine1Number();
            } catch (SecurityException e) {
            }
        }
        return "";
    }
}
