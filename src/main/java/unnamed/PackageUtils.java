/*
 * Helpers that ask the package manager about the running app, found through AppContext, and about
 * other installed apps, and that start another app's activity. launchActivity checks its arguments
 * and uses isPackageInstalled to require that the package is installed and enabled. It then tries
 * an explicit component intent, and falls back to launchByPackage when no class name is given or
 * that start throws. getVersionName and getVersionCode read the running app's own PackageInfo,
 * giving "" or 0 when the lookup throws NameNotFoundException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;

public class PackageUtils {
    public static boolean launchActivity(Activity activity, String packageName, String className) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (!isPackageInstalled(packageName)) {
            return false;
        }

        // With no class name there is no component to target, so the package's own launcher entry
        // is used instead.
        if (TextUtils.isEmpty(className)) {
            return launchByPackage(activity, packageName);
        }

        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // NEW_TASK makes the target app's activity start in its own task rather than on top of the
        // caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
        }

        // Reached only when the explicit start threw, for example ActivityNotFoundException for a
        // class the package does not have.
        return launchByPackage(activity, packageName);
    }

    public static String getVersionName() {
        String versionName;
        Context context = AppContext.getContext();
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return versionName;
    }

    public static boolean launchByPackage(Activity context, String packageName) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // The launch intent is null when the package declares no launcher activity, and in that
        // case nothing is started.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            try {
                context.startActivity(launchIntentForPackage);
            } catch (Throwable e) {
                return false;
            }
        }

        return true;
    }

    public static boolean isPackageInstalled(String packageName) {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }

        PackageInfo packageInfo = null;
        // An empty name skips the lookup, leaving packageInfo null, so the check below returns
        // false.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                return false;
            }
        }

        if (packageInfo == null) {
            return false;
        }

        // A package that is installed but disabled counts as not installed.
        return packageInfo.applicationInfo.enabled;
    }


    public static long getVersionCode() {
        long versionCode;
        Context context = AppContext.getContext();
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists only from API 28; older releases expose just the int
            // versionCode field, which is widened to long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return versionCode;
    }
}
