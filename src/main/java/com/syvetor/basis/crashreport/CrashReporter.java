package com.syvetor.basis.crashreport;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syvetor.basis.R;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃收集：未捕获异常时打开 {@link CrashReportDialog}，用户确认后由 {@link ReportTask} 把崩溃信息和最近的网络日志提交到上报地址。
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashReporter";
    /**
     * Only the latest 20 network lines are kept, so a crash report carries recent traffic only.
     */
    private static final int MAX_NET_LOGS = 20;
    private static final CrashReporter INSTANCE = new CrashReporter();

    /**
     * Guarded by synchronizing on itself, since logging and crash description may run on different
     * threads.
     */
    private final Deque<String> netLogs = new ArrayDeque<>();
    private Thread.UncaughtExceptionHandler previousHandler;
    private Context context;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void install(Context context) {
        // 只接管一次：再装时当前处理器（其它 SDK 的）已转回本处理器，再记作前一个会成环
        if (this.context == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        // Refreshed on every call and stored as the application context, so no Activity is held;
        // context must be non-null.
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure opening the dialog is logged and swallowed, so the previous handler is still
        // reached.
        try {
            Intent intent = new Intent(context, CrashReportDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(CrashReportConstants.EXTRA_KEY, describeCrash(throwable));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "crash dialog failed", e);
        }
        // Hand the crash on so the handler installed before this one still sees it; with none
        // installed, nothing more happens here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Layout: stack trace, then the memory summary, then the buffered network lines oldest first,
     * each on its own line.
     */
    String describeCrash(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        StringBuilder sb = new StringBuilder(writer.toString());
        sb.append('\n').append(new MemoryUtil(context).describeMemory());
        synchronized (netLogs) {
            for (String line : netLogs) {
                sb.append('\n').append(line);
            }
        }
        return sb.toString();
    }

    private void addNetLog(String line) {
        synchronized (netLogs) {
            // At 20 entries the oldest line is dropped first, so the size never exceeds
            // MAX_NET_LOGS.
            if (netLogs.size() == MAX_NET_LOGS) {
                netLogs.removeFirst();
            }
            netLogs.addLast(line);
        }
    }

    public void logResponse(String url, String body, JSONObject data) {
        addNetLog("response " + url + " " + body + " -> " + data);
    }

    public void logServerError(String url, String body, JSONObject data) {
        addNetLog("server error " + url + " " + body + " -> " + data);
    }

    public void logError(String url, String message) {
        addNetLog("error " + url + " " + message);
    }

    /**
     * 把一条崩溃信息以表单提交到上报地址（设置 crash_report_url）
     */
    public class ReportTask extends Thread {
        private String crashInfo;
        private Context context;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // run reads both context and crashInfo, so set them before start; neither has a
            // default.
            Map<String, String> form = new HashMap<>();
            form.put("package", context.getPackageName());
            form.put("crash", crashInfo);
            try {
                FormPoster.postForm(form, new URL(context.getString(R.string.crash_report_url)));
            } catch (Exception e) {
                DebugLog.error(TAG, "report failed", e);
            }
        }
    }
}
