package unnamed;

/**
 * Maps a size in bytes to a level from 1 to 5 using ascending cutoffs at 1, 5, 50 and 100 MiB; id,
 * url and path are not used.
 */
public class LogSizeLevelPolicy implements DownloadUtils.ConflictChecker {

    private static final long SIZE_1MB = 1 * 1024 * 1024;
    private static final long SIZE_5MB = 5 * 1024 * 1024;
    private static final long SIZE_50MB = 50 * 1024 * 1024;
    private static final long SIZE_100MB = 100 * 1024 * 1024;

    @Override
    public int checkConflict(int id, String url, String path, long size) {
        // Bounds are strict: 3 MiB (3,145,728) fails this test and passes the next, giving 2;
        // exactly 1,048,576 also gives 2, and negative sizes give 1.
        if (size < SIZE_1MB) {
            return 1;
        }else if (size < SIZE_5MB) {
            return 2;
        } else if (size < SIZE_50MB) {
            return 3;
        }else if (size < SIZE_100MB) {
            return 4;
        } else {
            return 5;
        }
    }
}
