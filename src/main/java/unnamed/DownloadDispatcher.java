/*
 * Forwards download lifecycle events to two AdView2 listeners. The primary listener is taken from
 * the config in setUpdateConfig. The fallback listener is built from the config's download
 * notifier when the download starts. setUpdateConfig must run before onDownloadStart, because
 * building the fallback reads updateConfig. If a listener throws during start, progress or
 * success, the exception is passed to onDownloadError, which only prints its own failures.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * 下载事件分发器
 */
public final class DownloadDispatcher implements AdView2 {

    private AdView2 primaryListener;
    private AdView2 fallbackListener;
    private UpdateInfo updateInfo;
    private AdData2 updateConfig;

    /**
     * If a fallback already exists it is returned unchanged. Otherwise one is built only when the
     * strategy asks for the download dialog and the current Activity passes i1l111II.illIIl. In
     * every other case this returns null.
     */
    private AdView2 createFallbackListener() {
        if (fallbackListener == null && updateConfig.getUpdateStrategy().isShowDownloadDialog()) {
            Activity activity = org.lzh.framework.updatepluginlib.util.li1llI1ll.illIIl().i1l111II();
            if (org.lzh.framework.updatepluginlib.util.i1l111II.illIIl(activity)) {
                return updateConfig.getDownloadNotifier()
                        .bind(updateConfig, updateInfo)
                        .createCallback(updateInfo, activity);
            }
        }
        return fallbackListener;
    }

    @Override
    public void onDownloadSuccess(final File file) {
        try {
            if (primaryListener != null) {
                primaryListener.onDownloadSuccess(file);
            }
            if (fallbackListener != null) {
                fallbackListener.onDownloadSuccess(file);
            }
        } catch (Throwable t) {
            onDownloadError(t);
        }
    }

    /**
     * The work is posted rather than run inline. config is captured at post time, but updateInfo
     * and the auto-install flag are read from the fields when the runnable runs.
     */
    public void installDownloadedFile(final File file) {
        final AdData2 config = this.updateConfig;
        org.lzh.framework.updatepluginlib.util.i1l111II.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                DownloadTask task = config.getDownloadTask();
                task.setUpdateConfig(config);
                task.setUpdateInfo(updateInfo);
                task.setFile(file);
                Activity activity = org.lzh.framework.updatepluginlib.util.li1llI1ll.illIIl().i1l111II();
                // show the install dialog when an activity is available and auto install is off
                if (org.lzh.framework.updatepluginlib.util.i1l111II.illIIl(activity)
                        && !DownloadDispatcher.this.updateConfig.getUpdateStrategy().isAutoInstall()) {
                    org.lzh.framework.updatepluginlib.util.lIii1i.illIIl(task.createDialog(activity));
                } else {
                    task.install();
                }
            }
        });
    }

    @Override
    public void onDownloadError(Throwable throwable) {
        try {
            if (primaryListener != null) {
                primaryListener.onDownloadError(throwable);
            }
            if (fallbackListener != null) {
                fallbackListener.onDownloadError(throwable);
            }
        } catch (Throwable e) {
            // Failures here are printed rather than passed on, so an exception from a listener's
            // onDownloadError cannot recurse back into this method.
            e.printStackTrace();
        }
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpdateConfig(AdData2 updateConfig) {
        this.updateConfig = updateConfig;
        // Replacing the config also replaces the primary listener, but the fallback listener is
        // kept.
        this.primaryListener = updateConfig.getDownloadCallback();
    }

    @Override
    public void onDownloadProgress(long total, long current) {
        try {
            if (primaryListener != null) {
                primaryListener.onDownloadProgress(total, current);
            }
            if (fallbackListener != null) {
                fallbackListener.onDownloadProgress(total, current);
            }
        } catch (Throwable t) {
            onDownloadError(t);
        }
    }

    @Override
    public void onDownloadStart() {
        try {
            if (primaryListener != null) {
                primaryListener.onDownloadStart();
            }
            // Storing the fallback here means later progress, success and error events reach the
            // same instance. When it is null, those events go only to the primary listener.
            fallbackListener = createFallbackListener();
            if (fallbackListener != null) {
                fallbackListener.onDownloadStart();
            }
        } catch (Throwable t) {
            onDownloadError(t);
        }
    }

}
