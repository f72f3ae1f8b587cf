package unnamed;

import android.app.Activity;

/**
 * Wraps the listener taken from AdData2. Every callback forwards to that delegate inside try/catch
 * and reports failures through onError. onError prints its own failures, so no callback throws
 * back to its caller.
 */
public final class SafeUpdateListener implements AdStateListener {
    private AdStateListener delegate;
    private AdData2 updateParams;

    @Override // unnamed.AdStateListener
    public void onLoaded() {
        try {
            if (this.delegate != null) {
                this.delegate.onLoaded();
            }
        } catch (Throwable th) {
            onError(th);
        }
    }

    @Override // unnamed.AdStateListener
    public void onError(Throwable th) {
        try {
            if (this.delegate != null) {
                this.delegate.onError(th);
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override // unnamed.AdStateListener
    public void onClose() {
        try {
            if (this.delegate != null) {
                this.delegate.onClose();
            }
        } catch (Throwable th) {
            onError(th);
        }
    }

    /**
     * Must run before onUpdateAvailable, which reads updateParams with no null check. Without this
     * call, that method fails into onError.
     */
    public void setUpdateParams(AdData2 params) {
        this.updateParams = params;
        this.delegate = params.getStateListener();
    }

    @Override // unnamed.AdStateListener
    public void onUpdateAvailable(UpdateInfo update) {
        try {
            if (this.delegate != null) {
                this.delegate.onUpdateAvailable(update);
            }
            // After the delegate is notified, the dialog creator receives the params and the
            // update whether or not a dialog is shown.
            UpdateDialogCreator creator = this.updateParams.getDialogCreator();
            creator.setParams(this.updateParams);
            creator.setUpdate(update);
            Activity activity = org.lzh.framework.updatepluginlib.util.li1llI1ll.illIIl().i1l111II();
            // A dialog is created only when the current activity passes the helper check and the
            // strategy asks for it; otherwise proceed() continues without a dialog.
            if (org.lzh.framework.updatepluginlib.util.i1l111II.illIIl(activity) && this.updateParams.getUpdateStrategy().isShowUpdateDialog(update)) {
                org.lzh.framework.updatepluginlib.util.lIii1i.illIIl(creator.create(activity));
            } else {
                creator.proceed();
            }
        } catch (Throwable th) {
            onError(th);
        }
    }

    @Override // unnamed.AdStateListener
    public void onUpdateIgnored(UpdateInfo update) {
        try {
            if (this.delegate != null) {
                this.delegate.onUpdateIgnored(update);
            }
        } catch (Throwable th) {
            onError(th);
        }
    }

    @Override // unnamed.AdStateListener
    public void onReward() {
        try {
            if (this.delegate != null) {
                this.delegate.onReward();
            }
        } catch (Throwable th) {
            onError(th);
        }
    }
}
