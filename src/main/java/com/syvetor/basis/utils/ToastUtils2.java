package com.syvetor.basis.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils2 {

    public static void showToast(Context context, String msg) {
        // A null context or a null or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from referencing an Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String msg) {
        showToast(context, msg);
    }
}
