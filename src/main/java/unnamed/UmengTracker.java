/*
 * Registers a crash handler through BuglyHelper and, in debug builds only, saves each crash's
 * type, info and stack trace to a text file. On Android Q and later the file is written through a
 * download entry from MediaStoreHelper; on older versions it is appended to a file under external
 * storage. Both writers put a header string and the current date before the log and catch every
 * exception, so write errors never reach the crash callback. A single instance is created lazily
 * through the holder class.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.bugly.BuglyHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class UmengTracker {

    private static final int BUFFER_SIZE = 512 * 1024; // 512K


    /**
     * Builds the file path from the external storage root, a config folder and decoded name parts
     * around the current time in milliseconds, so each crash gets its own file. The file is
     * created if missing and opened for appending.
     */
    private void writeLogToExternalStorage(String logs) {
        try {
            String exportFilePath = Environment.getExternalStorageDirectory()
                    + File.separator
                    + GiftConstants.configTextAF
                    + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + System.currentTimeMillis()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

            File exportFile = new File(exportFilePath);
            FileUtils.createOrExistsFile(exportFile);
            FileOutputStream fos = new FileOutputStream(exportFile, true);
            // Matches of a decoded pattern are turned into newlines before the entry is written.
            logs = logs.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            writeLogEntry(fos, logs);
            fos.flush();
            fos.close();
        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeLogToDownloads(String logs) {
        // displayName is the relative folder under Downloads, and filename joins decoded parts
        // with the current time. A null uri means nothing is written.
        String displayName = Environment.DIRECTORY_DOWNLOADS + File.separator + GiftConstants.configTextAF + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        String filename = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            Uri uri = MediaStoreHelper.getOrInsertDownload(filename, filename, displayName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (uri != null) {
                ContentResolver localContentResolver = AppContext.getContext().getContentResolver();
                // The writer encodes as UTF-8 over a buffered stream and is closed in the finally
                // block, even when a write fails.
                OutputStreamWriter writer = new OutputStreamWriter(new BufferedOutputStream(localContentResolver.openOutputStream(uri)),
                        StandardCharsets.UTF_8);

                try {
                    writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    writer.write(new Date().toString());
                    writer.write("\n");
                    writer.write(logs);
                    writer.flush();
                } catch (IOException ignore) {
                } finally {
                    try {
                        writer.close();
                    } catch (IOException ex) {
                        //ignore
                    }
                }
            }

        } catch (Exception e) {
            //ignore
        }
    }


    /**
     * The holder class is loaded, and the instance created, on the first call.
     */
    public static UmengTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Writes a decoded header, the date, a line separator and then the entry. The separator is
     * read from a decoded system property key and falls back to "\n" when that property is null.
     * The writer is flushed but not closed; closing the stream is left to the caller. A null entry
     * writes nothing.
     */
    private void writeLogEntry(OutputStream out, String entry) throws IOException {
        if (entry == null)
            return;
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        OutputStreamWriter writer = new OutputStreamWriter(out, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(lineSeparator);
        writer.write(entry);
        writer.flush();
    }


    private static class SingletonHolder {
        private static final UmengTracker INSTANCE = new UmengTracker();
    }

    /**
     * Passes the app id, version name, device model, both class names and the debug flag to
     * BuglyHelper, together with a callback that runs when a crash is handled.
     */
    public void initCrashReporting(String buglyAppId, String currentClassName, String filterClassName) {
        BuglyHelper.init(AppContext.getContext(), buglyAppId, BuglyHelper.getVersionName(AppContext.getContext()),
                Build.MODEL, currentClassName, filterClassName, AppInfo2.isDebug(),
                new BuglyHelper.CrashCallback() {
                    @Override
                    public Map<String, String> onCrashHandleStart(int result, String crashType,
                                                            String crashInfo, String stackInfo) {

                        // Crash text is saved only in debug builds, and the callback returns null
                        // in every case.
                        if (AppInfo2.isDebug()) {
                            String logs = crashType + "\n" + crashInfo + "\n" + stackInfo + "\n";
                            // writeLogToDownloads is annotated to need Android Q, so older
                            // versions take the direct file path instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                writeLogToDownloads(logs);
                            } else {
                                writeLogToExternalStorage(logs);
                            }
                        }

                        return null;
                    }
                });

    }
}
