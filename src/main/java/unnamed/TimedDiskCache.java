/*
 * Extends a universal-image-loader disk cache so that entries older than a maximum age are deleted
 * when read. Saves and removals keep a synchronized map from each file to its last save time. For
 * files with no recorded time, get falls back to the file's lastModified and records it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TimedDiskCache extends BaseDiskCache {

    private final Map<File, Long> fileTimes;
    private final long maxAgeMillis;

    public TimedDiskCache(File directory, long maxAgeSeconds) {
        this(directory, null, DefaultConfigurationFactory.createFileNameGenerator(), maxAgeSeconds);
    }

    public TimedDiskCache(File directory, File reserveDirectory, long maxAgeSeconds) {
        this(directory, reserveDirectory, DefaultConfigurationFactory.createFileNameGenerator(), maxAgeSeconds);
    }

    public TimedDiskCache(File directory, File reserveDirectory, FileNameGenerator fileNameGenerator, long maxAgeSeconds) {
        super(directory, reserveDirectory, fileNameGenerator);
        fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        // Converts seconds to milliseconds; for example, 3600 gives 3600000. Values above
        // Long.MAX_VALUE / 1000 overflow.
        maxAgeMillis = maxAgeSeconds * 1000;
    }

    @Override
    public File get(String relativePath) {
        File file = super.get(relativePath);
        if (file != null && file.exists()) {
            boolean loadingDate = false;
            Long cachedTime = fileTimes.get(file);
            if (cachedTime == null) {
                cachedTime = file.lastModified();
                loadingDate = true;
            }
            // For example, with 3600000 ms, a file saved at time T is still served at T + 3600000
            // and deleted at T + 3600001.
            if (System.currentTimeMillis() - cachedTime > maxAgeMillis) {
                file.delete();
                fileTimes.remove(file);
            } else if (loadingDate) {
                fileTimes.put(file, cachedTime);
            }
        }
        // The same File is returned even after deletion, so callers must check that it exists.
        return file;
    }

    @Override
    public boolean save(String relativePath, Bitmap bitmap) throws IOException {
        boolean saved = super.save(relativePath, bitmap);
        // Runs whether or not the save succeeded, stamping both the file's modification time and
        // the map.
        touch(relativePath);
        return saved;
    }

    @Override
    public boolean save(String relativePath, InputStream inputStream, IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(relativePath, inputStream, listener);
        touch(relativePath);
        return saved;
    }

    @Override
    public boolean remove(String relativePath) {
        File key = getFile(relativePath);
        fileTimes.remove(key);
        return super.remove(relativePath);
    }

    private void touch(String relativePath) {
        File key = getFile(relativePath);
        long now = System.currentTimeMillis();
        key.setLastModified(now);
        fileTimes.put(key, now);
    }

    @Override
    public void clear() {
        super.clear();
        // Drops both the files and the recorded times, so no stale time outlives its file.
        fileTimes.clear();
    }
}
