package unnamed;

public abstract class DownloadStatusListener extends com.liulishuo.filedownloader.lIII1111i {

    private final CacheList helper;

    public DownloadStatusListener(CacheList helper) {
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }
        this.helper = helper;
    }

    protected abstract CacheItem resolveEntry(com.liulishuo.filedownloader.li1llI1ll task);

    protected boolean shouldIgnore(com.liulishuo.filedownloader.li1llI1ll task) {
        return false;
    }

    protected boolean consumeEntry(com.liulishuo.filedownloader.li1llI1ll task, CacheItem entry) {
        return false;
    }

    @Override
    protected void i11IIllIi1(com.liulishuo.filedownloader.li1llI1ll task) {
    }

    @Override
    protected void illIIl(com.liulishuo.filedownloader.li1llI1ll task) {
        updateStatus(task);
    }

    @Override
    protected void ll1l11l(com.liulishuo.filedownloader.li1llI1ll task, int soFarBytes, int totalBytes) {
        attachTask(task);
        syncStatus(task);
    }

    @Override
    protected void l11i(com.liulishuo.filedownloader.li1llI1ll task, int soFarBytes, int totalBytes) {
        updateStatus(task);
    }

    @Override
    protected void l1I1(com.liulishuo.filedownloader.li1llI1ll task, Throwable e) {
        updateStatus(task);
    }

    @Override
    protected void lIilIlI1(com.liulishuo.filedownloader.li1llI1ll task, int soFarBytes, int totalBytes) {
        updateProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void II1i(com.liulishuo.filedownloader.li1llI1ll task) {
        super.II1i(task);
        syncStatus(task);
    }

    @Override
    protected void li1llI1ll(com.liulishuo.filedownloader.li1llI1ll task) {
    }

    @Override
    protected void lIIIiiI(com.liulishuo.filedownloader.li1llI1ll task, Throwable e, int soFarBytes, int totalBytes) {
        super.lIIIiiI(task, e, soFarBytes, totalBytes);
        syncStatus(task);
    }

    public void updateStatus(com.liulishuo.filedownloader.li1llI1ll task) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.setItemStatus(task.getId(), task.getStatus());
        CacheItem entry = helper.remove(task.getId());
        if (!consumeEntry(task, entry)) {
            if (entry != null) {
                entry.release();
            }
        }
    }

    public void attachTask(com.liulishuo.filedownloader.li1llI1ll task) {
        if (shouldIgnore(task)) {
            return;
        }
        CacheItem entry = resolveEntry(task);
        if (entry != null) {
            helper.put(entry);
        }
    }

    public void attachTaskById(int taskId) {
        if (taskId == 0) {
            return;
        }
        com.liulishuo.filedownloader.li1llI1ll.illIIl snapshot =
                com.liulishuo.filedownloader.i11IIllIi1.II1i().lIilIlI1(taskId);
        if (snapshot != null) {
            attachTask(snapshot.I1ilI());
        }
    }

    public void syncStatus(com.liulishuo.filedownloader.li1llI1ll task) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.setItemStatus(task.getId(), task.getStatus());
    }

    public void updateProgress(com.liulishuo.filedownloader.li1llI1ll task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.updateItem(task.getId(), task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
    }

    public CacheList getHelper() {
        return helper;
    }
}
