package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志分发：每条事件输出到 Logcat，并交给按 appId 设置的处理器
 */
public final class LoggerManager {
    private static final String TAG = "Logger";
    private static final Map<String, LogHandler> handlers = new ConcurrentHashMap<>();
    private static volatile boolean logDisabled = false;

    private LoggerManager() {
    }

    public static boolean isLogDisabled() {
        return logDisabled;
    }

    public static void setLogDisabled(boolean disabled) {
        logDisabled = disabled;
    }

    public static void setHandler(String appId, LogHandler handler) {
        if (handler == null) {
            handlers.remove(appId);
        } else {
            handlers.put(appId, handler);
        }
    }

    public static LogHandler getHandler(String appId) {
        return appId == null ? null : handlers.get(appId);
    }

    public static void dispatch(Event event) {
        String text = (event.getTags() == null ? "" : TextUtils.join(",", event.getTags()) + " ") + event.getMessage();
        switch (event.getType()) {
            case 0:
                Log.v(TAG, text, event.getThrowable());
                break;
            case 1:
                Log.d(TAG, text, event.getThrowable());
                break;
            case 2:
                Log.i(TAG, text, event.getThrowable());
                break;
            case 3:
                Log.w(TAG, text, event.getThrowable());
                break;
            default:
                Log.e(TAG, text, event.getThrowable());
                break;
        }
    }
}
