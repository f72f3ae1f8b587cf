package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/** 加载中对话框：一个转圈的进度条 */
public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
        // Holds only a ProgressBar; no message or buttons are set.
        setView(new ProgressBar(context));
    }
}
