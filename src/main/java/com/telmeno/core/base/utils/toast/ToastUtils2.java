package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** 简单的 Toast 工具 */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Uses the application context so the toast holds no Activity. A null context or empty
        // text shows nothing.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
