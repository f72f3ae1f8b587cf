/*
 * Contract for a dialog that is shown with a ProfitRemindModel. It reports dismissal, clicks and
 * show/hide changes to the Listener passed in alongside the model.
 */
package unnamed;

import com.bytedance.ug.sdk.luckycat.api.model.ProfitRemindModel;

public interface ProfitRemindDialog {

    interface Listener {
        void onDismiss();

        void onClick();

        void onStateChanged(boolean show);
    }

    void showWith(ProfitRemindModel remindBean, Listener listener);

    void show();

    void dismiss();

    boolean isShowing();

}
