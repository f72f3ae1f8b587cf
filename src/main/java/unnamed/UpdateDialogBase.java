/*
 * Base for update dialogs: subclasses build the Dialog, and startUpdate hands the UpdateInfo and
 * checker to TaskLauncher. finishUpdate and cancelUpdate notify the listener taken from the
 * checker. Call setUpdateInfo and attachChecker first, because startUpdate uses both and
 * finishUpdate reads the version code from updateInfo.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdateDialogBase  {

    protected UpdateInfo updateInfo;
    protected AdData2 updateChecker;
    private AdStateListener updateListener;


    public abstract Dialog createDialog(Activity context);


    public final void attachChecker(AdData2 checker) {
        this.updateChecker = checker;
        updateListener = checker.getStateListener();
    }

    public final void startUpdate() {
        TaskLauncher.getInstance().executeWithSource(updateInfo, updateChecker);
    }

    public void setUpdateInfo(UpdateInfo info) {
        updateInfo = info;
    }

    protected final void finishUpdate() {
        if (updateListener != null) {
            updateListener.onUpdateFinished(updateInfo);
        }
        org.lzh.framework.updatepluginlib.util.l1I1.lIii1i(updateInfo.getVersionCode());
    }

    protected final void cancelUpdate() {
        if (updateListener != null) {
            updateListener.onUpdateCanceled();
        }
    }
}
