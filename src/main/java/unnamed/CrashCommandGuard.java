/*
 * Creates a marker file named "0_" plus the current milliseconds under apminsight/crashCommand in
 * the app's files directory, but only when com.apm.insight.runtime.li1llI1ll.lllIll1ill() returns
 * true. tryStart allows this at most once per process. Errors are returned as false rather than
 * thrown.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashCommandGuard {
    private static AtomicBoolean started = new AtomicBoolean(false);

    public static boolean createCrashFile() {
        if (!com.apm.insight.runtime.li1llI1ll.lllIll1ill()) {
            return false;
        }
        try {
            File file = new File(com.apm.insight.ll1l11l.Ii1Iill1().getFilesDir(),
                    "apminsight/crashCommand");
            file.mkdirs();
            StringBuilder sb = new StringBuilder();
            sb.append("0_");
            sb.append(System.currentTimeMillis());
            File crashFile = new File(file, sb.toString());
            // The boolean from createNewFile is ignored, so true here means only that no exception
            // was thrown.
            crashFile.createNewFile();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean tryStart() {
        synchronized (started) {
            if (started.get()) {
                return false;
            }
            // The flag is set before the file is attempted, so a failed or skipped attempt is
            // never retried.
            started.set(true);
        }
        return createCrashFile();
    }
}
