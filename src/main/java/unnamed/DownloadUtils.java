package unnamed;

import java.io.IOException;

/**
 * 下载的可替换部件：建立连接、决定分段数
 */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    public interface StreamOpener {
        DownloadStream openStream(String url) throws IOException;
    }

    public interface ConflictChecker {
        int checkConflict(int id, String url, String path, long size);
    }
}
