/*
 * Mirrors FileDownloader task callbacks into a CacheList. On pending, the subclass's resolveEntry
 * supplies an entry to register and the status is written; started and retry write the status
 * again, and progress writes byte counts. Completed, paused and error write the last status, then
 * remove the entry and either hand it to consumeEntry or cancel it. The CacheList is touched only
 * after shouldIgnore returns false for the task.
 */
package unnamed;

public abstract class DownloadStatusListener extends com.liulishuo.filedownloader.FileDownloadListener {

    private final CacheList helper;

    public DownloadStatusListener(CacheList helper) {
        // A null helper is rejected here, so the other methods call it without a null check.
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }
        this.helper = helper;
    }

    /**
     * Called from attachTask when a task goes pending; returning null registers nothing for that
     * task.
     */
    protected abstract CacheItem resolveEntry(com.liulishuo.filedownloader.BaseDownloadTask task);

    protected boolean shouldIgnore(com.liulishuo.filedownloader.BaseDownloadTask task) {
        return false;
    }

    /**
     * Return true to take ownership of the removed entry; with the default false, a non-null entry
     * is cancelled through cancel2.
     */
    protected boolean consumeEntry(com.liulishuo.filedownloader.BaseDownloadTask task, CacheItem entry) {
        return false;
    }

    @Override
    protected void blockComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
    }

    @Override
    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
        updateStatus(task);
    }

    @Override
    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The entry is put into the CacheList before the pending status is written for the same
        // task id.
        attachTask(task);
        syncStatus(task);
    }

    @Override
    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateStatus(task);
    }

    @Override
    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        updateStatus(task);
    }

    @Override
    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void started(com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.started(task);
        syncStatus(task);
    }

    @Override
    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
    }

    @Override
    protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
        super.retry(task, e, soFarBytes, totalBytes);
        syncStatus(task);
    }

    public void updateStatus(com.liulishuo.filedownloader.BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        // The status is written while the entry is still in the list, then the entry is taken out;
        // a null result means nothing was registered for this id.
        helper.setItemStatus(task.getId(), task.getStatus());
        CacheItem entry = helper.remove(task.getId());
        if (!consumeEntry(task, entry)) {
            if (entry != null) {
                entry.cancel2();
            }
        }
    }

    public void attachTask(com.liulishuo.filedownloader.BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        CacheItem entry = resolveEntry(task);
        if (entry != null) {
            helper.put(entry);
        }
    }

    public void attachTaskById(int taskId) {
        // Id 0 is skipped without a lookup; other ids attach only a task still found in
        // FileDownloadList's running list.
        if (taskId == 0) {
            return;
        }
        com.liulishuo.filedownloader.BaseDownloadTask.IRunningTask snapshot =
                com.liulishuo.filedownloader.FileDownloadList.getImpl().get(taskId);
        if (snapshot != null) {
            attachTask(snapshot.getOrigin());
        }
    }

    public void syncStatus(com.liulishuo.filedownloader.BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.setItemStatus(task.getId(), task.getStatus());
    }

    public void updateProgress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            return;
        }
        // Byte counts come from the task's small-file getters, not from the soFarBytes and
        // totalBytes arguments.
        helper.updateItem(task.getId(), task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
    }

    public CacheList getHelper() {
        return helper;
    }
}
