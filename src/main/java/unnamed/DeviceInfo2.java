/*
 * Collects device, SIM, network, package, screen, battery and location details through static
 * methods, and keeps several of the results in static fields so later calls skip the lookup.
 * Identifier lookups first ask the IModuleSceneAdService found through ServiceLocator: getDeviceId
 * tries the service's own id, then in debug mode a per-product id, then the Android ID, which
 * getAndroidId caches. getUserAgent and getSystemAgent return null until initUserAgent has run and
 * its background task has finished. None of the cached fields are synchronized, so concurrent
 * first calls may each do the lookup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so callers use the class directly and share one set of cached values per
 * process.
 */
public class DeviceInfo2 {

    /**
     * Evaluated once at class load: true on API 19 and newer.
     */
    public static final boolean SDK_AT_LEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Set on the calling thread as soon as the task is queued, not when it completes, so a second
     * call made while the task is still running returns early instead of queueing another.
     */
    private static boolean userAgentInitStarted = false;
    private static String userAgent = null;
    private static String imei = null;
    private static boolean largeScreenChecked = false;
    private static boolean largeScreenCached = false;
    /**
     * Holds {longitude, latitude} once a fix is found; failed lookups leave it null, so later
     * calls try again.
     */
    private static double[] cachedLocation = null;

    private static String systemAgent = null;
    private static String cachedMacAddress = null;

    /**
     * Zero means not read yet or the package lookup failed, and either case is retried on the next
     * call.
     */
    private static long firstInstallTime = 0;
    /**
     * Shared cache for getDeviceId and getAndroidId; only a non-null read is kept.
     */
    private static String androidId;

    //region initUserAgent
    public static void initUserAgent(final Context context) {
        if (userAgentInitStarted) {
            return;
        }
        // Work is queued only while both values are still null; if either is already set, nothing
        // runs and userAgentInitStarted stays false.
        if (userAgent == null && systemAgent == null) {
            ThreadUtils3.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One catch covers both reads, so if the property read succeeds and the
                        // WebSettings call throws, systemAgent is set and userAgent stays null.
                        String system = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        systemAgent = system;
                        String userAgentTemp = WebSettings.getDefaultUserAgent(context);
                        userAgent = userAgentTemp;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            userAgentInitStarted = true;
        }
    }
    //endregion

    //region getUserAgent
    public static String getUserAgent() {
        // Returns null before initUserAgent's task finishes, or if that task failed.
        return userAgent;
    }
    //endregion

    //region getSystemAgent
    public static String getSystemAgent() {
        return systemAgent;
    }
    //endregion

    //region getCountryCode
    public static String getCountryCode(Context context) {
        // Formats the locale's language with the SIM country, both lowercased. If the SIM gives
        // nothing or the lookup throws, the locale's own country is used instead. For example,
        // language "EN" and SIM ISO "GB" are passed to the decoded pattern as "en" and "gb".
        String countryCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telMgr != null) {
                countryCode = telMgr.getSimCountryIso();
                // An empty SIM ISO is skipped here, which leaves countryCode empty so the locale
                // fallback below applies.
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable t) {

        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countryCode;
    }
    //endregion

    //region getCountryIso
    public static String getCountryIso(Context context) {
        String countryIso = null;
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telMgr != null) {
                // Empty when no SIM is present. The locale fallback below can itself be an empty
                // string when the default locale has no country.
                countryIso = telMgr.getSimCountryIso();
            }
        } catch (Throwable t) {

        }
        if (countryIso == null || countryIso.equals("")) {
            countryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryIso;
    }
    //endregion

    //region getScreenWidth
    public static int getScreenWidth(Context context) {
        // DisplayMetrics is reported for the current rotation, so width and height swap when the
        // device turns.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
    //endregion

    //region getScreenHeight
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
    //endregion

    //region getScreenResolution
    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Width and height are joined by a decoded separator, width first.
        return widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPixels;
    }
    //endregion

    //region getCpuCount
    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
    //endregion

    //region getVersionCode
    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    //endregion

    //region getVersionName
    public static String getVersionName(Context context) {
        // Returns "" on failure; the package's versionName can still be null.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    //endregion

    //region getSimOperator3
    public static String getSimOperator3(Context context) {
        // The decoded default is kept when context is null or the lookup throws. A null service
        // cast would throw here and is caught in the same way.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager service = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This is the numeric operator code of the SIM, and it is empty when no SIM is
                // present.
                value = service.getSimOperator();
            } catch (Throwable t) {

            }
        }
        return value;
    }
    //endregion

    //region getNetworkType
    public static String getNetworkType(Context context) {
        // Returns "" when there is no active network or any exception occurs. Otherwise a decoded
        // label is chosen by connection type and, for mobile, by subtype.
        String networkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return networkType;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three groups: 1 and 2; the listed values from 3 to 17
                // except 13 and 16; and 13 on its own. Any other subtype, such as 16 or 20, gets
                // the default label, which is returned after the try block.
                switch (info.getSubtype()) {
                    case 1:
                    case 2:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 13:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Any active connection that is neither Wi-Fi nor mobile gets its own fixed label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                return networkType;
            }
        } catch (Exception e) {
        }
        return networkType;
    }
    //endregion

    //region getDeviceId
    public static String getDeviceId(Context context) {
        String deviceId = null;
        // The service may be absent, and every use below checks for null before calling it.
        IModuleSceneAdService yhService = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        if (yhService != null) {
            deviceId = yhService.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        // Only in the service's debug mode are the per-product sources tried, first the clipboard
        // and provider lookup, then the cached referrer value.
        boolean isSingleMode = (yhService != null && yhService.isDebug());
        if (isSingleMode) {
            deviceId = getDeviceIdByPrdId(context, yhService.getPrdId());
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            //顺便检查缓存
            deviceId = ReferrerResolver.resolveCachedValue(context, yhService.getPrdId());
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        // A cached Android ID is returned even if the service disables Android ID afterwards,
        // because this check comes before the disable check.
        if (androidId != null) {
            return androidId;
        }
        if (yhService != null && yhService.isDisableAndroidId()) {
            return "";
        }
        // Empty results are not cached, so each call without a usable ID reads the setting again.
        deviceId = getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            androidId = deviceId;
        }
        return deviceId;
    }
    //endregion

    //region getImei
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // A non-null value, including "", means an earlier call settled the answer and telephony
        // is not queried again.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            return imei;
        }

        String deviceId = null;
        IModuleSceneAdService adService = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        // From API 29 the value is fixed as "" and cached, with no permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceId = "";
        } else if (!adService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // API 26 and newer use getImei; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                deviceId = telephonyManager.getImei();
            }else {
                deviceId = telephonyManager.getDeviceId();
            }
            if (deviceId == null) {
                imei = "";
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            }
        } else {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imei = deviceId;
        return imei;
    }
    //endregion

    //region getMacAddress
    public static String getMacAddress(Context context) {
        // Only a null result is retried; an empty string from the interface scan is cached like a
        // real address.
        if (cachedMacAddress != null) {
            return cachedMacAddress;
        }
        String content = null;
        // Below API 23 the Wi-Fi connection info is used, API 23 alone runs a shell command, and
        // API 24 and newer scan the network interfaces.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            content = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            content = getMacFromShell();
        } else {
            content = getMacFromNetworkInterface();
        }
        if (content != null) {
            cachedMacAddress = content;
        }
        return content;
    }

    private static String getWifiMacAddress(Context context) {
        // A null context gives "", which the caller caches, while a failed or null connection info
        // below gives null, which is retried.
        if (context == null) {
            return "";
        }
        String mac = null;
        Context contextApp = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) contextApp.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (wifiInfo == null){
            return null;
        }
        mac = wifiInfo.getMacAddress();
        // Uppercased with the English locale so the hex letters do not change under locale rules
        // such as Turkish casing.
        if(!TextUtils.isEmpty(mac)){
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacFromNetworkInterface(){
        try{
            // runs until the wanted interface is found; an exhausted enumeration throws and lands in the catch
            for(Enumeration<NetworkInterface> en  = NetworkInterface.getNetworkInterfaces(); ;){
                NetworkInterface intf = en.nextElement();
                if(intf == null)
                    return "";
                // Interfaces whose name does not match the decoded name, ignoring case, are passed
                // over.
                if(!intf.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    continue;
                byte[] mac = intf.getHardwareAddress();
                if(mac == null)
                    return "";
                StringBuilder sb = new StringBuilder();
                // Each byte is boxed and formatted with the same decoded pattern. The last
                // character of the joined text is then removed, and the isEmpty check keeps an
                // empty address from making deleteCharAt throw.
                for(Byte item : mac){
                    sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{
                            item
                    }));
                }
                if(!TextUtils.isEmpty(sb))
                    sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    private static String getMacFromShell() {
        String result = null;
        try {
            // Only the first line of output is kept, trimmed. With no output or an IOException the
            // result is null, so getMacAddress does not cache it and runs the command again on the
            // next call.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader istreamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(istreamReader);

            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    result = line.trim();
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    //endregion

    //region isSimReady
    public static boolean isSimReady() {
        boolean ready = true;
        try {
            // An exception from PhoneUtils is treated as ready, so callers see false only when the
            // check itself reports no usable SIM.
            ready = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            return true;
        }
        return ready;
    }
    //endregion

    //region isDevModeEnabled
    public static boolean isDevModeEnabled(Context context) {
        int dev_mode = 0;
        boolean ret = false;
        try {
            // The setting is read with a default of 0, so a missing key counts as off. Any
            // non-zero value is on, and an exception gives false.
            dev_mode = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            ret = (dev_mode == 0) ? false : true;
        } catch (Throwable e) {
            return false;
        }
        return ret;
    }
    //endregion

    //region isAdbEnabled
    public static boolean isAdbEnabled(Context context) {
        int enabled = 0;
        boolean ret = false;
        try {
            // Same rule as isDevModeEnabled: an absent key reads as 0, any non-zero value means
            // enabled, and errors give false.
            enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            ret = (enabled == 0) ? false : true;
        } catch (Throwable e) {
            return false;
        }
        return ret;
    }
    //endregion

    //region hasAppOpPermission
    public static boolean hasAppOpPermission(Context context) {
        // Below API 19 this returns true without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // the result of this first check is not used
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                // Only this second check decides the result, and only MODE_ALLOWED passes, so
                // MODE_DEFAULT or MODE_IGNORED give false.
                int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                return (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }
    //endregion

    //region isLargeScreen
    public static boolean isLargeScreen(Context context) {
        if (largeScreenChecked) {
            return largeScreenCached;
        } else {
            // The flag is set before the check runs, so if checkLargeScreen throws, every later
            // call returns the default false.
            largeScreenChecked = true;
            boolean isLarge = checkLargeScreen(context);
            largeScreenCached = isLarge;
            return isLarge;
        }
    }

    private static boolean checkLargeScreen(Context context) {
        // Only the size bits of screenLayout are compared. Both LARGE and XLARGE pass because
        // XLARGE has the higher value.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    //endregion

    //region isNetworkConnected
    public static boolean isNetworkConnected(Context context) {
        // False for a null context, a missing service, no active network, a network that is not
        // connected, or an exception.
        boolean ret = false;
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivity != null) {
                    NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    //endregion

    //region isWifiConnected
    public static boolean isWifiConnected(Context context) {
        boolean ret = false;
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivity != null) {
                    NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                    // Requires an active, connected network whose type is Wi-Fi, so mobile data
                    // alone gives false.
                    if (networkInfo != null && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    //endregion

    //region getImsi
    public static String getImsi(Context context) {
        String imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
        // This uses the app's targetSdkVersion, not the device's SDK_INT that getImei checks, so
        // an app targeting 29 skips this even on older devices.
        boolean targetQ = context.getApplicationInfo().targetSdkVersion >= 29;
        if (targetQ) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getSubscriberId can return null, and that null is returned as is instead of the
            // decoded default.
            imsi = telephonyManager.getSubscriberId();
            return imsi;
        }
        return imsi;
    }
    //endregion

    //region getFirstInstallTime
    public static long getFirstInstallTime(Context context) {
        // Only a positive time is cached; the value is milliseconds since the epoch.
        if(firstInstallTime > 0){
            return firstInstallTime;
        }
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            firstInstallTime = 0;
            e.printStackTrace();
        }
        return firstInstallTime;
    }
    //endregion

    //region isAppIdValidDefault...
    public static boolean isAppIdValidDefault() {
        // Passes true as the default, so the result is true when the app id's last character has
        // an odd code.
        return isAppIdValid(true);
    }


    /**
     * An empty or missing app id always gives false. Otherwise the parity of the last character
     * decides whether isDefReturn is returned as is or inverted.
     */
    public static boolean isAppIdValid(boolean isDefReturn) {
        Application application = ServiceLocator.getInstance().getService(IModuleSceneAdService.class).getApplication();
        String appId = application == null ? "" : AppInfoUtils.getAppId(application);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        char lastChar = appId.charAt(appId.length() - 1);
        // For example, with isDefReturn true, an id ending in '7' (code 55, odd) returns true, and
        // one ending in '8' (code 56, even) returns false.
        if ((lastChar % 2) != 1) {
            isDefReturn = !isDefReturn;
        }
        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isDefReturn;
    }


    //endregion

    //region getAndroidId
    public static String getAndroidId(Context context) {
        // The cache is checked before the disable flag, so a value read earlier still comes back
        // after Android ID is disabled.
        if(androidId != null){
            return androidId;
        }
        if (ServiceLocator.getInstance().getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }
        String android_id = null;
        if (context != null) {

            android_id = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null read leaves the cache null, so the setting is read again next time.
            androidId = android_id;
        }

        return android_id;
    }


    public static String getDeviceIdByPrdId(Context context, String prdId) {
        // The clipboard is tried before the provider; the first non-empty value wins, and "" means
        // neither had one.
        String id = ReferrerResolver.readFromClipboard(context, prdId);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = ReferrerResolver.readFromProvider(context, prdId);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return "";
    }

    //endregion

    //region getLocation
    public static double[] getLocation(Context context) {
        if(cachedLocation != null){
            return cachedLocation;
        }
        // From API 23, at least one of the two decoded permissions must be granted. Older releases
        // grant permissions at install time, so there is no runtime check.
        if(Build.VERSION.SDK_INT >= 23){
            int flag = PackageManager.PERMISSION_DENIED;
            if ((flag = ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) !=
                    PackageManager.PERMISSION_GRANTED && (flag = ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) !=
                    PackageManager.PERMISSION_GRANTED)
            {
                return null;
            }
        }
        // Returns null when neither of the two providers checked by isLocationEnabled is on, even
        // if another provider holds a fix.
        if(!isLocationEnabled(context)){
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<String> listProvider = null;
        listProvider = locationManager.getProviders(true);
        Location bestLocation = null;
        Location location = null;
        // Among the last known fixes from all enabled providers, the one with the smallest
        // accuracy radius wins. For example, fixes of 30 m and 12 m give the 12 m fix. A fix with
        // no accuracy reports 0 and so wins over all others.
        for(String provider : listProvider){
            location = locationManager.getLastKnownLocation(provider);
            if(location == null)
                continue;
            if(bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy())
                bestLocation = location;
        }
        if(bestLocation != null){
            // Longitude comes first, then latitude, and this array is cached for the rest of the
            // process.
            cachedLocation = new double[] { bestLocation.getLongitude(), bestLocation.getLatitude() };
            return cachedLocation;
        }else{
            return null;
        }
    }

    private static boolean isLocationEnabled(Context context){
        LocationManager lm = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gps = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean network = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // True if either decoded provider is enabled.
        return gps || network;
    }
    //endregion

    /** 电池电量百分比 */
    public static int getElectricPercent(Context context) {
        android.os.BatteryManager bm = (android.os.BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Returns -1 when there is no BatteryManager. Otherwise the property value is returned
        // unchanged, including any sentinel the platform uses for an unsupported property.
        return bm != null ? bm.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
    }

    /** 电池当前功率（瓦），取电压与瞬时电流之积 */
    public static double getWattage(Context context) {
        android.os.BatteryManager bm = (android.os.BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // A null receiver with a sticky action returns the last battery broadcast without
        // registering anything.
        android.content.Intent battery = context.registerReceiver(null, new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        if (bm == null || battery == null) {
            return 0;
        }
        // Voltage arrives in millivolts and current in microamperes. For example, 3850 mV and
        // -500000 µA give 3.85 V × 0.5 A = 1.925 W. The absolute value is used because the sign
        // only shows whether the battery is charging or discharging.
        double volts = battery.getIntExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0;
        double amps = Math.abs(bm.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)) / 1000000.0;
        return volts * amps;
    }
}
