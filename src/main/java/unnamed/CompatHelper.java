/*
 * Wraps two platform calls that depend on API level, turning on WebView remote debugging and
 * scheduling an exact alarm, behind static methods. A static initialiser picks one helper per
 * process. On KitKat and later it uses a subclass that calls
 * WebView.setWebContentsDebuggingEnabled and AlarmManager.setExact. Otherwise it uses a base
 * helper where debugging does nothing and alarms go through set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;
import android.webkit.WebView;

public class CompatHelper {

    /**
     * Chosen once in the static block and never reassigned.
     */
    private static LegacyHelper helper;

    static {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            helper = new ModernHelper();
        }else{
            helper = new LegacyHelper();
        }
    }

    public static void setWebDebugging(boolean debug){
        helper.setWebDebugging(debug);
    }

    public static void setExactAlarm(AlarmManager am, int type, long triggerAtMillis, PendingIntent intent){
        helper.setExactAlarm(am, type, triggerAtMillis, intent);
    }



    private static class LegacyHelper {

        /**
         * Does nothing, since the WebView debugging switch only exists from KitKat on.
         */
        public void setWebDebugging(boolean debug){

        }

        /**
         * A null AlarmManager is ignored, and failures are printed rather than thrown.
         */
        public void setExactAlarm(AlarmManager am, int type, long triggerAtMillis, PendingIntent intent) {
            if(am != null){
                try {
                    am.set(type, triggerAtMillis, intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Lint treats this class as KitKat-only, and it is only instantiated when SDK_INT is at least
     * KITKAT.
     */
    @TargetApi(19)
    private static class ModernHelper extends LegacyHelper{

        @Override
        public void setWebDebugging(boolean debug) {
            try {
                WebView.setWebContentsDebuggingEnabled(debug);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void setExactAlarm(AlarmManager am, int type, long triggerAtMillis, PendingIntent intent) {
            if(am != null){
                try {
                    am.setExact(type, triggerAtMillis, intent);
                } catch (Throwable e) {
                    // Only a missing setExact method falls back to the inexact set; any other
                    // error is just printed.
                    if(e instanceof NoSuchMethodError){
                        try{
                            am.set(type, triggerAtMillis, intent);
                        }catch (Throwable e1){
                            e1.printStackTrace();
                        }
                    }else{
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
