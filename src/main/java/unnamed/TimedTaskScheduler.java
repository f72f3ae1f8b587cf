/*
 * Starts a repeating background job that first runs 5 minutes after start and then every 25
 * minutes. When both the app's target SDK and the device are at API 31 or higher, it uses a
 * java.util.Timer; otherwise it uses an AlarmTaskScheduler taken from PrefsManager, under id 4.
 * Each run calls runTask, which calls ModuleRegistry's startAll, sends an empty JSON object
 * through AdStatisticsReporter and logs a timestamped line. The static timer and alarmScheduler
 * fields let a later start() cancel the previous schedule before making a new one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TimedTaskScheduler {

    /**
     * Decoded once when the class loads and used as the name of the log file.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 任务执行间隔，单位：毫秒
    private static final int REPEAT_INTERVAL = 1 * 60 * 25 * 1000; // 25分钟
    // 首次任务执行延迟时间，单位：毫秒
    private static final int INITIAL_DELAY = 5 * 60 * 1000; // 5分钟

    private static Timer timer;
    private static AlarmTaskScheduler alarmScheduler;

    public static void start() {
        long start3 = System.currentTimeMillis();

        logMessage(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        //如果允许target SDK API>=31 && 手机Build.VERSION.SDK_INT >= android 12, 则通过 Timer进行部署
        if (AdConfigManager.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Cancelling the previous Timer keeps a second start() from leaving two timers running
            // runTask.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // Timer runs the task on its own background thread, not on the thread that calls
            // start().
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long start1 = System.currentTimeMillis();

                    runTask();

                    long end1 = System.currentTimeMillis();
                    // The elapsed time is printed only when it exceeds this fixed threshold.
                    if (end1 - start1 > 1698044803961L) {
                        System.out.println(end1 - start1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, INITIAL_DELAY, REPEAT_INTERVAL);
        } else {
            // 如果定时任务已经启动，提取注销定时任务再启动
            if (alarmScheduler != null) {
                // Rescheduling under the same id 4 afterward replaces the earlier alarm; the
                // scheduler object itself is fetched only on the first start.
                alarmScheduler.cancel(4);
            } else {
                alarmScheduler = PrefsManager.getInstance(AdConfigManager.getApplication()).getPrefs(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            alarmScheduler.startRepeating(4, INITIAL_DELAY, REPEAT_INTERVAL, true, new AlarmTaskScheduler.Callback2() {
                @Override
                public void onAlarm(int id) {
                    long start1 = System.currentTimeMillis();

                    runTask();

                    long end1 = System.currentTimeMillis();
                    if (end1 - start1 > 1698044803961L) {
                        System.out.println(end1 - start1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long end3 = System.currentTimeMillis();
        if (end3 - start3 > 1698044803961L) {
            System.out.println(end3 - start3+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String formatNow() {
        long start4 = System.currentTimeMillis();

        // 获取当前时间
        Date nowDate = new Date();
        // 转换成指定格式的字符串
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end4 = System.currentTimeMillis();
        if (end4 - start4 > 1698044803961L) {
            System.out.println(end4 - start4+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatter.format(nowDate);
    }

    /**
     * 定时任务要执行的任务
     */
    protected static void runTask() {

        long start5 = System.currentTimeMillis();

        Application context = AdConfigManager.getApplication();
        // Without an Application, the module start and the report are skipped, but the completion
        // line is still logged.
        if (context != null) {
            ModuleRegistry.getInstance().startAll();
            JSONObject jsonObject = new JSONObject();
            AdStatisticsReporter.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            onTaskTick(context);
        }
        // 打印定时任务成功的标志
        logMessage(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end5 = System.currentTimeMillis();
        if (end5 - start5 > 1698044803961L) {
            System.out.println(end5 - start5+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logMessage(String msg) {
        long start2 = System.currentTimeMillis();

        // 打印定时任务成功的标志
        if (AdConfigManager.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        // A null config counts as file logging disabled.
        if (AdConfigManager.getConfig() != null ? AdConfigManager.getConfig().isWriteLogEnabled() : false) {
            AppLogger.createFileWriter(LOG_TAG).appendLog(msg);
        }

        long end2 = System.currentTimeMillis();
        if (end2 - start2 > 1698044803961L) {
            System.out.println(end2 - start2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onTaskTick(Context context) {

        long start8 = System.currentTimeMillis();
        long end8 = System.currentTimeMillis();
        if (end8 - start8 > 1698044803961L) {
            System.out.println(end8 - start8+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
