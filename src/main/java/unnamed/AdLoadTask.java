package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class AdLoadTask implements Runnable {

    public AdLoadTask() {

    }

    /**
     *
     * Register a file with an active download
     * <p>
     * Processing double registration of files
     *
     * @param file Download file
     */
    private void registerFile(File file) {

        if (activeDownloads.containsValue(file)) {

            throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", file.getAbsolutePath()));
        }
        activeDownloads.put(this, file);
    }

    private static Map<AdLoadTask, File> activeDownloads;

    static {
        activeDownloads = new HashMap<>();
    }

    protected UpdateConfig environment;

    /**
     * Set download information
     *
     * @param info Download information
     */
    public final void setDownloadInfo(UpdateInfo info) {
        this.downloadInfo = info;
    }

    /**
     * Set the environment
     *
     * @param config Environment Object
     */
    public final void setEnvironment(UpdateConfig config) {
        environment = config;
    }

    /**
     * Notify download success
     *
     * @param file Download a file
     */
    final protected void notifySuccess(final File file) {
        try {
            environment.getFileChecker().checkAfterDownload();
        } catch (Exception e) {
            notifyError(e);
            return;
        }
        if (listener == null) return;
        org.lzh.framework.updatepluginlib.util.i1l111II.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onDownloadSuccess(file);
                listener.installDownloadedFile(file);
                activeDownloads.remove(AdLoadTask.this);
            }
        });
    }

    /**
     * Notify download failure
     *
     * @param throwable Exception occurred
     */
    final protected void notifyError(final Throwable throwable) {
        if (listener == null) return;
        org.lzh.framework.updatepluginlib.util.i1l111II.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onDownloadError(throwable);
                activeDownloads.remove(AdLoadTask.this);
            }
        });
    }

    private DownloadDispatcher listener;

    /**
     * Set up listeners
     *
     * @param listener Listener
     */
    public final void setListener(DownloadDispatcher listener) {
        this.listener = listener;
    }

    /**
     * Notify to start downloading
     */
    final protected void notifyStart() {

        if (listener == null) return;

        org.lzh.framework.updatepluginlib.util.i1l111II.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onDownloadStart();
            }
        });
    }

    /**
     * Notify download progress
     *
     * @param soFarBytes  Downloaded length
     * @param totalBytes Total length
     */
    final protected void notifyProgress(final long soFarBytes, final long totalBytes) {
        if (listener == null) return;

        org.lzh.framework.updatepluginlib.util.i1l111II.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onDownloadProgress(soFarBytes, totalBytes);
            }
        });
    }

    protected abstract void download(String url, File targetFile) throws Exception;

    protected UpdateInfo downloadInfo;

    @Override
    final public void run() {

        try {
            File file = environment.getFileCreator().create(downloadInfo, environment);

            environment.getFileChecker().attach(downloadInfo, file);

            // The file is already valid: install it without downloading
            if (environment.getFileChecker().checkBeforeDownload()) {
                listener.installDownloadedFile(file);
                return;
            }

            registerFile(file);
            notifyStart();
            String url = downloadInfo.getUpdateUrl();

            // Ensure that the parent directory of the file exists
            file.getParentFile().mkdirs();

            // Call the implementation method
            download(url, file);

        } catch (Throwable e) {
            notifyError(e);
        }
    }
}
