package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TimedDiskCache extends BaseFileStore {

    private final Map<File, Long> fileTimes;
    private final long maxAgeMillis;

    public TimedDiskCache(File directory, long maxAgeSeconds) {
        this(directory, null, com.nostra13.universalimageloader.core.li1llI1ll.l1I1(), maxAgeSeconds);
    }

    public TimedDiskCache(File directory, File reserveDirectory, long maxAgeSeconds) {
        this(directory, reserveDirectory, com.nostra13.universalimageloader.core.li1llI1ll.l1I1(), maxAgeSeconds);
    }

    public TimedDiskCache(File directory, File reserveDirectory, FileStoreListener fileStoreListener, long maxAgeSeconds) {
        super(directory, reserveDirectory, fileStoreListener);
        fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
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
            if (System.currentTimeMillis() - cachedTime > maxAgeMillis) {
                file.delete();
                fileTimes.remove(file);
            } else if (loadingDate) {
                fileTimes.put(file, cachedTime);
            }
        }
        return file;
    }

    @Override
    public boolean saveBitmap(String relativePath, Bitmap bitmap) throws IOException {
        boolean saved = super.saveBitmap(relativePath, bitmap);
        touch(relativePath);
        return saved;
    }

    @Override
    public boolean saveStream(String relativePath, InputStream inputStream, StreamUtils.ProgressListener listener) throws IOException {
        boolean saved = super.saveStream(relativePath, inputStream, listener);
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
        fileTimes.clear();
    }
}
