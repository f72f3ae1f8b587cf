/*
 * Static helpers that ask the PackageManager about installed packages, start activities from
 * intents, and find the current process name. Each method reads System.currentTimeMillis on entry.
 * On its normal exit paths it prints the elapsed time with a decoded suffix, but only when that
 * time exceeds a fixed threshold. Several launchers route through startActivitySafely, which turns
 * an exception from startActivity into a false return, and openFile chains getOpenFileIntent into
 * it. The only shared state is the cached firstInstallTime, where 0 means not read yet.
 * getProcessName tries up to four sources in order and returns at the first that answers.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用相关
 */
public class AppUtils2 {

    public static String getExternalStoragePath() {
        // Start timestamp for the elapsed-time check that runs before each return below.
        long a = System.currentTimeMillis();
        // Compares the storage state case-insensitively with a decoded constant. On a match the
        // directory path is returned as a string, otherwise null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String rlt = Environment.getExternalStorageDirectory().toString();
            long b = System.currentTimeMillis() - a;
            // The print runs only when the elapsed milliseconds exceed this constant. Every return
            // in the class repeats the same check, so a new return path should repeat it too to
            // keep the behavior uniform.
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static boolean launchApp(Context context, String packageName) {
        long a = System.currentTimeMillis();
        boolean rlt = false;
        // Any exception from the lookup or the start leaves rlt false, so true means only that
        // startActivity returned without throwing.
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntentForPackage);
            rlt = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     * 判断app是否安装，由于packagemanager的getPackageInfo在找不到包名时会抛出异常，所以判空是不行的
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long a = System.currentTimeMillis();
        if(context == null || packageName == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Stays null when getPackageInfo throws for an unknown package, because the catch below is
        // empty, so the result becomes false.
        PackageInfo packageInfo = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        boolean rlt = packageInfo != null;
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     * 判断APP的组件是否存在
     *
     * @param context       上下文
     * @param componentName 组件
     * @return {@code true}: 可以解析<br>{@code false}: 没有解析
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        long a = System.currentTimeMillis();
        if(context == null || componentName == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);

            // A non-empty match list for the explicit component counts as resolvable. A null list
            // is treated the same as an empty one.
            List<ResolveInfo> mApps = packageManager.queryIntentActivities(intent, 0);
            boolean rlt = mApps != null && !mApps.isEmpty();
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 获得Activity图标
     */
    public static Drawable getActivityIcon(Context mContext, ComponentName componentName) {
        long a = System.currentTimeMillis();
        if(mContext == null || componentName == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // getActivityIcon throws when the component cannot be found. That exception and an
            // OutOfMemoryError while loading the drawable both end in a null return; the error is
            // swallowed with no trace.
            Drawable rlt = packageManager.getActivityIcon(componentName);
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError er) {
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取app名称
     *
     * @param context     上下文
     * @param packageName 包名
     * @return APP名
     */
    public static String getAppName(Context context, String packageName) {
        long a = System.currentTimeMillis();
        // The empty string is returned on any caught Exception, including a NullPointerException
        // from a null context or an unknown package name.
        String rlt = "";
        try {
            PackageManager pm = context.getPackageManager();

            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);

            rlt = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     *
     * 获取版本名称
     * @param context     上下文
     * @param packageName 包名
     * @return 获取版本名称，例如 1.0.0 ......
     */

    public static String getVersionName(Context context, String packageName) {
        long a = System.currentTimeMillis();
        // The empty string is the failure default. A package that declares no version name can
        // still give null here, because versionName is copied as it is.
        String rlt = "";
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo ai = pm.getPackageInfo(packageName, 0);
            rlt = ai.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     * 获取版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        long a = System.currentTimeMillis();
        // 0 on failure. This reads the int versionCode field, so only the lower 32 bits of a long
        // version code are seen.
        int rlt = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            rlt = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     * 获取应用程序的图标
     *
     * @param context     上下文
     * @param packageName 包名
     * @return ic_launcher图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long a = System.currentTimeMillis();
        // Null arguments return null before the PackageManager is touched. Lookup failures and
        // OutOfMemoryError also end in null below.
        if(context == null || packageName == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            Drawable rlt = applicationInfo.loadIcon(packageManager);
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError er) {
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取图标
     */
    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo applicationInfo) {
        long a = System.currentTimeMillis();
        if(context != null && applicationInfo != null) {
            // There is no try block here, unlike getAppIcon, so an exception from loadIcon reaches
            // the caller. Null arguments give null.
            Drawable rlt = applicationInfo.loadIcon(context.getPackageManager());
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取应用程序的label
     *
     * @param context       上下文
     * @param applicationInfo ApplicationInfo
     * @return label
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long a = System.currentTimeMillis();
        // Stays empty for null arguments or when loadLabel returns null, so callers never get null
        // from this method.
        String rlt = "";
        if(context != null && applicationInfo != null) {
            CharSequence charSequence = applicationInfo.loadLabel(context.getPackageManager());
            if(charSequence != null) {
                rlt = charSequence.toString();
            }
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }


    /**
     * 获取应用程序的启动器
     *
     * @param packageName 包名
     * @param context     上下文
     * @return Intent - 启动器
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long a = System.currentTimeMillis();
        if(packageName != null && context != null) {
            // getLaunchIntentForPackage can itself return null when the package has no launcher
            // entry, so callers must check the result in both branches.
            Intent rlt = context.getPackageManager().getLaunchIntentForPackage(packageName);
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取资源id
     */
    public static int getAppIconResId(Context context, String packageName){
        long a = System.currentTimeMillis();
        if(context == null || packageName == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // This is a resource id in the target package's own resources, meaningful only with
            // that package's Resources. 0 is returned when no icon is declared, on null input or
            // when the lookup fails.
            int rlt = applicationInfo.icon;
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError er) {
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 以固定的action安全地启动Activity
     */
    public static void startPresetActivitySafely(Context context) {
        long a = System.currentTimeMillis();
        // The action is a decoded constant. The boolean from startActivitySafely is discarded, so
        // a failed start is silent apart from the stack trace.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, for example an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils2.startActivitySafely(context, intent);
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用本应用包名拼成的Uri打开页面，无法解析时换另一个Uri再试
     */
    public static void openPackagePage(Context context) {
        long a = System.currentTimeMillis();
        // The data URI is a decoded prefix followed by this app's own package name. The action
        // comes from another decoded constant.
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Resolving first avoids starting an intent no activity can take. If neither URI resolves,
        // the method does nothing and reports nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else { // 没有能处理的Activity，换一个Uri
            // Only the data changes in the retry. The action and flags carry over from the first
            // attempt.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 已有权限时启动固定的Activity，否则在Activity中请求权限
     */
    public static void checkPermissionOrRequest(Context context) {
        long a = System.currentTimeMillis();
        // The permission name is decoded. When it is granted, the activity is started directly
        // with no exception handling, so a failed start reaches the caller.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            Intent lIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lIntent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{},
                    1001);
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打开带固定前缀的Uri，无法解析时换另一个前缀再试
     *
     * @param context
     * @param uri     拼在前缀后的部分
     */
    public static void openPrefixedUri(Context context, String uri) {
        long a = System.currentTimeMillis();
        // Same two-step resolve-then-retry flow as openPackagePage, but the caller's string is
        // appended to the decoded prefix instead of the package name.
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else { // 没有能处理的Activity，换一个Uri
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用给定的url启动Activity
     */
    public static boolean openUrl(Context context, String url) {
        long a = System.currentTimeMillis();
        // A null url returns false before parsing. Any other string is handed to Uri.parse as it
        // is.
        if(url == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //创建一个uri
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // The action is decoded. True is returned only if startActivity does not throw; an
            // ActivityNotFoundException or other Exception gives false.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                long b = System.currentTimeMillis() - a;
                if(b > 1698044804257L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Process-wide cache of this app's first install time, where 0 means not read yet. There is no
     * synchronization, so concurrent first calls may each query the PackageManager before one of
     * them writes the value.
     */
    private static long firstInstallTime = 0;

    /**
     * 获取首次安装时间，取到后缓存
     */
    public static long getFirstInstallTime(Context context) {
        long a = System.currentTimeMillis();
        // After one successful read, later calls skip the PackageManager. If the read fails, the
        // value stays 0 and the next call tries again.
        if (firstInstallTime != 0) {
            long rlt = firstInstallTime;
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo lPackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                long installTime = lPackageInfo.firstInstallTime;
                long updateTime = lPackageInfo.lastUpdateTime;
                // Logs both the install time and the last update time, though only the install
                // time is cached.
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + updateTime);
                firstInstallTime = installTime;
                long rlt = firstInstallTime;
                long b = System.currentTimeMillis() - a;
                if(b > 1698044804257L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return rlt;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached only after an exception, so this returns the unchanged cache, which is still
            // 0.
            long rlt = firstInstallTime;
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rlt;
        }
    }

    /**
     * 获取非系统app
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long p1 = System.currentTimeMillis();
        if (context == null){
            long p2 = System.currentTimeMillis() - p1;
            if(p2 > 1698044804257L) {
                System.out.println(p2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // getInstalledPackages(0) returns only the packages visible to this app, so on newer
        // Android versions the list depends on the visibility rules declared in the manifest.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for ( PackageInfo info : packageInfos) {

            //过滤掉系统应用程序
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(info.packageName);
            }
        }
        long p2 = System.currentTimeMillis() - p1;
        if(p2 > 1698044804257L) {
            System.out.println(p2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * 获取打开文件的intent
     */
    public static Intent getOpenFileIntent(Context context, File file) {
        long p1 = System.currentTimeMillis();
        // The action and flags are set first, so an intent is always returned, even when the data
        // cannot be set.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI from the
        // FileProvider branch. FLAG_ACTIVITY_NEW_TASK allows a start from a non-Activity context,
        // as openFile does.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null context skips the file checks, and a missing file or a directory leaves the
        // intent with no data or type. When the context is non-null, file must not be null.
        if (context != null && file.exists() && file.isFile()) {
            Uri data;
            // 判断版本大于等于7.0
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The FileProvider path is used only when both the target SDK and the device are
                // API 24 or higher. The authority is the package name plus a decoded suffix, which
                // must match a provider this app declares. Otherwise a plain file URI is used.
                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else
                data = Uri.fromFile(file);

            // The MIME type is a decoded constant and is the same for every file.
            intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long p2 = System.currentTimeMillis() - p1;
        if(p2 > 1698044804257L) {
            System.out.println(p2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }


    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        long a = System.currentTimeMillis();
        // Application.getProcessName exists from API 28. An empty result falls through to the next
        // source instead of being returned.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
             String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)){
                long b = System.currentTimeMillis() - a;
                if(b > 1698044804257L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            // The file path is built from a decoded prefix, the current pid and a decoded suffix.
            // Only the first line is read and trimmed. If readLine returns null, the trim throws,
            // and the catch falls through to the ActivityManager lookup.
            File file = new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String line = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if (!TextUtils.isEmpty(line)){
                long b = System.currentTimeMillis() - a;
                if(b > 1698044804257L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return line;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        int myPid = android.os.Process.myPid();

        // The service name is decoded and the result is cast to ActivityManager. The loop returns
        // the entry whose pid matches this process.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == myPid) {
                    String rlt = procInfo.processName;
                    long b = System.currentTimeMillis() - a;
                    if(b > 1698044804257L) {
                        System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return rlt;
                }
            }
        } else {
            String processName = getReflectiveProcessName();
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }

        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String getReflectiveProcessName() {
        long a = System.currentTimeMillis();
        String rlt = null;
        try {
            // Loads a decoded class name through Application's class loader without running its
            // static initializer, then looks up a decoded no-argument method declared on it.
            Method declaredMethod = Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredMethod.setAccessible(true);
            // A null receiver means the method is invoked as static. The result is kept only if it
            // is a String, and any Throwable along the way leaves rlt null.
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                rlt = (String) invoke;
            }
        } catch (Throwable e) {
        }

        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     * 用getOpenFileIntent得到的intent打开文件
     * @param context 上下文
     * @param file 文件
     * @return 是否启动成功
     */
    public static boolean openFile(Context context, File file){
        long p1 = System.currentTimeMillis();
        Intent intent = getOpenFileIntent(context, file);
        // The application context is enough here because getOpenFileIntent always sets
        // FLAG_ACTIVITY_NEW_TASK. A null context throws here before any start is tried.
        boolean rlt = AppUtils2.startActivitySafely(context.getApplicationContext(), intent);
        long p2 = System.currentTimeMillis() - p1;
        if(p2 > 1698044804257L) {
            System.out.println(p2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rlt;
    }

    /**
     * 非常安全起见，都用这个吧
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long a = System.currentTimeMillis();
        try {
            // Any Exception, such as ActivityNotFoundException or SecurityException, is printed
            // and turned into false. Errors are not caught and reach the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long b = System.currentTimeMillis() - a;
            if(b > 1698044804257L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 以固定的action启动Activity
     */
    public static void startPresetActivity(Context context){
        long a = System.currentTimeMillis();
        Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike startPresetActivitySafely, exceptions from this start reach the caller.
        context.startActivity(i);
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断固定的Uri是否有Activity能处理
     */
    public static boolean isIntentResolvable(Context context){
        long a = System.currentTimeMillis();
        // Both the URI and the action are decoded constants. resolveActivity returns null when no
        // activity matches, which makes flag false. Nothing is started.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean flag = intent.resolveActivity(context.getPackageManager()) != null;
        long b = System.currentTimeMillis() - a;
        if(b > 1698044804257L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }
}
