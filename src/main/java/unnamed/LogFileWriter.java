/*
 * Appends lines of text to a file under the application's external files directory, doing the disk
 * work on a background I/O thread. appendLog only queues the task and returns at once. The task
 * gets the application context through ServiceLocator, builds the file from the stored name,
 * deletes the file once it has grown past 256 MiB, and then appends the content followed by a
 * newline. Failures go to onFail and never reach the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.ByteUtils;

import java.io.File;

public class LogFileWriter {

    /**
     * 268435456 bytes is 2^28, i.e. 256 MiB; the check is strictly greater-than, so a file of
     * exactly this size is kept.
     */
    private static final long MAX_FILE_BYTES = 268435456;
    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * A null or empty name is replaced by a built-in default; any other value is used unchanged.
     */
    LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void appendLog(final String content) {
        long startTime = System.currentTimeMillis();
        // The write is queued on the I/O pool, so the caller does not wait for the disk and gets
        // no result or error back.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long startTime = System.currentTimeMillis();
                Context context = ServiceLocator.getInstance().getService(IModuleSceneAdService.class).getApplication();
                // Without an application context no directory can be resolved, so the content is
                // dropped without any error.
                if (context == null) {
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1698044804260L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File file;
                long startTime1 = System.currentTimeMillis();
                String fileName1 = fileName;
                long endTime1 = System.currentTimeMillis() - startTime1;
                if (endTime1 > 1698044804260L) {
                    System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // getExternalFilesDir can return null when external storage is unavailable, and a
                // null parent makes File treat the name as a relative path.
                file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName1);
                long size = ByteUtils.getFileLength(file);
                // Size is read before the append, so the file can overshoot the cap by one entry;
                // once it is over, e.g. at 300 MiB, it is deleted and this write starts a fresh
                // file holding only this line.
                if (file.exists() && size > MAX_FILE_BYTES) {
                    ByteUtils.deleteFile(file.getPath());
                }
                // The true flag appends instead of overwriting; the newline keeps each call's
                // content on its own line.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                long endTime2 = System.currentTimeMillis() - startTime;
                if (endTime2 > 1698044804260L) {
                    System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1698044804260L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1698044804260L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1698044804260L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698044804260L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
