/*
 * Wraps android.util.Log with a global on/off switch and a per-tag filter. Each logging method
 * first asks isLoggable, then prefixes the tag through buildTag, drops a null message, and writes
 * at its level. The debug, verbose and info paths split long messages into fixed-size pieces, and
 * errorAndReport and info can also append a tag-and-message line to a file. The error, infoQuiet
 * and batch helpers only forward into these core methods, so each logging call passes the same
 * gate. Nothing is written until setEnabled(true) is called, because the flag starts false.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

// 项目日志封装类
// Every method measures its own run time and prints it only above a threshold of about 53 years, so the print never happens in practice.
public class AppLogger {
    /**
     * Prefix that buildTag checks for, so a tag that already carries it is not prefixed a second
     * time.
     */
    private static final String LOG_TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    // app log switch
    private static boolean enabled = false;
    // 分块logcat 长度
    public static final int MAX_CHUNK_SIZE = 4000;
    /**
     * The chunk loops test the index with <=, so this bound allows up to five full pieces, not
     * four.
     */
    public static final int MAX_CHUNK_COUNT = 4;

    /**
     * Maps a null or empty tag to a fixed decoded tag, which TextUtils.isEmpty makes null-safe. A
     * tag that already starts with the prefix is returned unchanged. Any other tag gets a decoded
     * string put in front of it.
     */
    private static String buildTag(String tag) {
        long currentTime = System.currentTimeMillis();
        String result;
        if (TextUtils.isEmpty(tag)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (tag.startsWith(LOG_TAG_PREFIX)) {
            result = tag;
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isEnabled() {
        long currentTime = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns false whenever the switch is off, without consulting the filter. When the switch is
     * on, a tag is loggable only if LogTagFilter does not report it as filtered.
     */
    private static boolean isLoggable(String tag) {
        long currentTime = System.currentTimeMillis();
        if (enabled) {
            // The filter sees the raw tag the caller passed, because every caller runs this check
            // before buildTag rewrites the tag.
            boolean filtered = com.telmeno.core.base.log.LogTagFilter.getInstance().isFiltered(tag);
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1698044804260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return !filtered;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * A throwable with a message is routed through error, which checks the gate a second time and
     * logs at error level. A throwable with a null message has its stack trace printed instead. A
     * null th throws NullPointerException here, but only when the tag is loggable.
     */
    public static void logThrowable(String tag, Throwable th) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = th.getMessage();
            if (message == null) {
                // This path goes to the standard error stream through printStackTrace rather than
                // through Log, so the tag is not used.
                th.printStackTrace();
            } else {
                error(tag, message);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the single static flag read by isLoggable, so it affects every tag and every caller
     * at once.
     */
    public static void setEnabled(boolean enabled) {
        long currentTime = System.currentTimeMillis();
        AppLogger.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After the gate, a null msg returns quietly, so neither logcat nor the file gets an entry.
     */
    public static void errorAndReport(String tag, String msg, boolean writeToFile) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1698044804260L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            if (writeToFile) {
                // The file line is built from the prefixed tag and ends with a CRLF pair, so each
                // call appends exactly one line.
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n";
                com.telmeno.core.base.utils.FileUtils.appendToFile(((com.telmeno.core.base.common.config.LogConfig) null).logFilePath, log);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates, so a throwable without a message ends up in printStackTrace instead of
     * logcat.
     */
    public static void error(String tag, Throwable th) {
        logThrowable(tag, th);
    }

    /**
     * Always passes writeToFile as false, so this overload never touches the log file.
     */
    public static void error(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        errorAndReport(tag, msg, false);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends five separate info calls, with msg attached only to the third. Each call re-runs the
     * gate and the tag prefixing on its own, and none of them writes to the file.
     */
    public static void infoBatch(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        infoQuiet(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        infoQuiet(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        infoQuiet(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        infoQuiet(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        infoQuiet(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the throwable to Log.d together with the message and does not split long text. A null
     * msg still suppresses the throwable.
     */
    public static void debugThrowable(String tag, String msg, Throwable throwable) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1698044804260L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, msg, throwable);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same five-line pattern as infoBatch but at warn level, with msg attached only to the third
     * line.
     */
    public static void warnBatch(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike debug, verbose and info, this method logs msg in a single call however long it is.
     */
    public static void warn(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1698044804260L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug-level counterpart of verbose, with the same gate, the same null handling and the same
     * chunking.
     */
    public static void debug(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1698044804260L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // at most five chunks are logged separately, the remainder goes out in one call
            if (msg.length() > MAX_CHUNK_SIZE) {
                int i = 0;
                // For a 10,000-character msg, two 4,000-character pieces are logged, and the loop
                // exits once 2,000 characters remain, which the final call logs. For 25,000
                // characters, five pieces cover 20,000, and the remaining 5,000 go out in one call
                // longer than the chunk size.
                for (; msg.length() > MAX_CHUNK_SIZE && i <= MAX_CHUNK_COUNT; msg = msg.substring(MAX_CHUNK_SIZE), i++) {
                    Log.d(tag, msg.substring(0, MAX_CHUNK_SIZE));
                }
            }
            Log.d(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose-level logging with the same chunking as debug. The tag is prefixed once and reused
     * for every piece.
     */
    public static void verbose(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1698044804260L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_SIZE) {
                int i = 0;
                // Each pass logs the first MAX_CHUNK_SIZE characters and then cuts them from msg,
                // so after the loop msg holds only the text not yet logged.
                for (; msg.length() > MAX_CHUNK_SIZE && i <= MAX_CHUNK_COUNT; msg = msg.substring(MAX_CHUNK_SIZE), i++) {
                    Log.v(tag, msg.substring(0, MAX_CHUNK_SIZE));
                }
            }
            Log.v(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards with hasReported set to false, so the message goes to logcat only.
     */
    public static void infoQuiet(String tag, String msg) {
        long currentTime = System.currentTimeMillis();
        info(tag, msg, false);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level with chunking, and when hasReported is true also appends a line to the
     * file.
     */
    public static void info(String tag, String msg, boolean hasReported) {
        long currentTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1698044804260L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_SIZE) {
                int i = 0;
                for (; msg.length() > MAX_CHUNK_SIZE && i <= MAX_CHUNK_COUNT; msg = msg.substring(MAX_CHUNK_SIZE), i++) {
                    Log.i(tag, msg.substring(0, MAX_CHUNK_SIZE));
                }
            }
            Log.i(tag, msg);
            // The chunk loop has already reassigned msg, so the file line carries only the text
            // left after chunking, not the full original message.
            if (hasReported) {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n";
                com.telmeno.core.base.utils.FileUtils.appendToFile(((com.telmeno.core.base.common.config.LogConfig) null).logFilePath, log);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a LogFileWriter from the nullable argument on each call, and touches neither the
     * switch nor the tag filter.
     */
    public static LogFileWriter createFileWriter(@Nullable String str) {
        long currentTime = System.currentTimeMillis();
        LogFileWriter logFileWriter = new LogFileWriter(str);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1698044804260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logFileWriter;
    }
}
