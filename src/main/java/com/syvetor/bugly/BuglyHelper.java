/*
 * Static helpers around the CrashReport library. init builds a user strategy from the caller's
 * device and app details, then starts reporting with a key read from manifest meta-data. The other
 * methods trigger test crashes, report caught exceptions, or read the process name and version
 * name. init calls getProcessName to decide whether this process may upload reports, and it passes
 * every crash-start event to the caller's CrashCallback. Errors during setup or file reading are
 * printed and swallowed, never thrown.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class BuglyHelper {
    public static void testAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * Reads the first line of a file whose path is two decoded strings placed around the pid,
     * trims it and returns it. Returns null when the file has no lines or any error occurs. An
     * empty first line comes back as it is.
     */
    public static String getProcessName(int pid) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pid + StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            String line = bufferedReader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Closing in finally releases the reader on both the success path and the error path.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void reportCaughtException(Throwable t) {
        CrashReport.postCatchedException(t);
    }

    public static void init(final Context context,
                            String channelId,
                            String androidId,
                            String brand,
                            String versionName,
                            String versionCode,
                            boolean isDebug,
                            final CrashCallback callback) {
        try {
            String packageName = context.getPackageName();
            String processName = getProcessName(android.os.Process.myPid());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads when the process name is unknown or equals the package name, i.e. the main
            // process. A process named after the package plus a suffix does not upload.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));

            strategy.setDeviceID(androidId);
            strategy.setDeviceModel(brand);
            strategy.setAppChannel(channelId);
            // The version string is built by formatting versionName and versionCode, in that
            // order, into a decoded pattern.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, versionCode));
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    return callback.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                }
            });

            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The reporting key comes from manifest meta-data under a decoded name. If metaData is
            // absent, the exception is caught below and reporting is never started.
            CrashReport.initCrashReport(context, applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the app's version name. If the package lookup fails it returns an empty string, not
     * null.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void testNativeCrash() {
        CrashReport.testNativeCrash();
    }

    public interface CrashCallback {
        Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);
    }
}
