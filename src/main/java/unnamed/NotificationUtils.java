/*
 * Reports whether this app's notifications are enabled and opens a settings screen for them. Below
 * KitKat it always reports true. From KitKat up to before N it reflects on AppOpsManager: it reads
 * an int field and invokes a method taking (int, int, String) with that value, the app uid and the
 * package name, and counts only MODE_ALLOWED as enabled. From N on it asks
 * NotificationManagerCompat. openNotificationSettings builds an intent chosen first by
 * isModelMatch, then by SDK level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 获取通知权限统一管理类
 */
public class NotificationUtils {

    // 反射调用的方法名
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 反射读取的字段名
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取通知权限,默认开启通知获取不到
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {

long msTime_3 = System.currentTimeMillis();

        // No permission check exists below API 19, so notifications are reported as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
{
long msDiff = System.currentTimeMillis() - msTime_3;
if (msDiff > 1698044803895L) { System.out.println(msDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
return true;
}
        }

        // 以下代码只有kitkat及以上才会执行
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 4.4到6.0，使用反射技术
            AppOpsManager appOps = (AppOpsManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The uid and package name together identify this app to the reflected app-ops method.
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkgName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            int mode;
            try {
                // Resolving the class by AppOpsManager's own name yields that same class.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(appOpsMethodName,
                        int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);

                // Field.get ignores its argument only for a static field. For an instance field it
                // throws, and the catch below returns false.
                int value = (Integer) opField.get(Integer.class);
                // The boxed result is unboxed into mode; a null return would throw and also end in
                // the catch.
                mode = (Integer) opMethod.invoke(appOps,
                        value, uid, pkgName);

            } catch (Exception e) {
                // Any reflective failure, such as a missing method or field, access denial or an
                // invocation error, is reported as disabled.
                e.printStackTrace();
{
long msDiff = System.currentTimeMillis() - msTime_3;
if (msDiff > 1698044803895L) { System.out.println(msDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
return false;
}
            }
            // Any mode other than MODE_ALLOWED, for example MODE_IGNORED, yields false.
            boolean enabled = mode == AppOpsManager.MODE_ALLOWED;
{
long msDiff = System.currentTimeMillis() - msTime_3;
if (msDiff > 1698044803895L) { System.out.println(msDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
return enabled;
}
        } else {
            // From API 24 the compat helper answers directly, without reflection.
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            boolean enabled = notification.areNotificationsEnabled();
{
long msDiff = System.currentTimeMillis() - msTime_3;
if (msDiff > 1698044803895L) { System.out.println(msDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
return enabled;
}
        }
    }

    /**
     * 打开通知权限管理页面
     */
    public static void openNotificationSettings(Context context) {

long msTime_3 = System.currentTimeMillis();

        Intent intent = new Intent();
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check takes precedence over every SDK branch below.
        if (isModelMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The URI carries the decoded scheme and the package name as its scheme-specific part,
            // with no fragment.
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // API 26 and later put the package name and uid into extras instead of URI data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);

            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null));
            }
        }
        // No intent branch here is checked for a handling activity, and an unmatched intent throws
        // ActivityNotFoundException from this call.
        context.startActivity(intent);
{
long msDiff = System.currentTimeMillis() - msTime_3;
if (msDiff > 1698044803895L) { System.out.println(msDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
}
    }

    /**
     * 判断机型是否匹配
     */
    public static boolean isModelMatch() {

long msTime_3 = System.currentTimeMillis();
// equals is called on the decoded string, so the comparison is exact and case-sensitive, and a
// null Build.MODEL gives false.
boolean matched = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
{
long msDiff = System.currentTimeMillis() - msTime_3;
if (msDiff > 1698044803895L) { System.out.println(msDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
return matched;
}
    }

}
