package com.telmeno.core.privacyAgreement;

import android.app.Activity;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.telmeno.core.R;

/**
 * 首次启动的隐私协议弹窗：同意后继续，拒绝时弹窗留在原处
 */
public class PrivacyAgreementDialog {
    private final Activity activity;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
        // Not cancelable, so neither the back key nor an outside tap closes it.
        dialog.setCancelable(false);
        dialog.setTitleText(activity.getString(R.string.privacy_dialog_title));
        dialog.setSubTitle(activity.getString(R.string.privacy_dialog_text));
        dialog.setBtnAText(activity.getString(R.string.privacy_agree));
        dialog.setBtnBText(activity.getString(R.string.privacy_disagree));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                onAgree.run();
            }

            @Override
            public void onCancelClick() {
                // No dismiss here: after a refusal the dialog stays up, and onDisagree can run
                // again on each tap.
                onDisagree.run();
            }
        });
        dialog.show();
    }
}
