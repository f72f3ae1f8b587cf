package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.text.Html;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.telmeno.core.R;

/**
 * 隐私协议更新提示：展示服务端下发的更新内容
 */
public class PrivacyAgreementVChangeDialog {

    public static void show(Activity activity, String htmlContent) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
        dialog.setTitleText(activity.getString(R.string.privacy_update_title));
        // Null content is shown as empty text.
        dialog.setSubTitle(Html.fromHtml(htmlContent == null ? "" : htmlContent));
        dialog.setBtnAText(activity.getString(R.string.privacy_agree));
        dialog.setBtnBText(activity.getString(R.string.privacy_close));
        // Both buttons only dismiss, and agreeing here reports nothing.
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
