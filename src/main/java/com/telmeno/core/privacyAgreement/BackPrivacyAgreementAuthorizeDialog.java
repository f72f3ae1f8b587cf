package com.telmeno.core.privacyAgreement;

import android.app.Activity;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.telmeno.core.R;

/**
 * 撤回隐私授权确认：取消时 onCancel，确认撤回时 onConfirm
 */
public class BackPrivacyAgreementAuthorizeDialog {

    public static void show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
        dialog.setTitleText(activity.getString(R.string.privacy_back_title));
        dialog.setSubTitle(activity.getString(R.string.privacy_back_text));
        dialog.setBtnAText(activity.getString(R.string.privacy_back_confirm));
        dialog.setBtnBText(activity.getString(R.string.privacy_close));
        // Button A (confirm) runs onConfirm and button B (close) runs onCancel.
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                // Dismiss first, so the dialog is gone before the callback runs.
                dialog.dismiss();
                onConfirm.run();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                onCancel.run();
            }
        });
        dialog.show();
    }
}
