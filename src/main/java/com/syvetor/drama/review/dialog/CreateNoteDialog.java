/*
 * Asks for a note name and hands the trimmed name to an OnCreateCallback. The create button checks
 * the field, rejects blank names with a toast, then calls the callback and dismisses. The cancel
 * button only dismisses. Every dismissal clears the field.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class CreateNoteDialog extends AnimationDialog {
    private EditText noteNameEt;
    private OnCreateCallback mOnCreateCallBack;

    public CreateNoteDialog(@NonNull Context context, OnCreateCallback createCallback) {
        super(context);
        setCancelable(true);
        // The back button can close the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);
        mOnCreateCallBack = createCallback;
    }

    @Override
    public void dismiss() {
        // Clearing after dismissal means the next showing starts empty. noteNameEt is assigned in
        // init.
        super.dismiss();
        noteNameEt.setText("");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_create_note;
    }

    @Override
    protected void init() {
        noteNameEt = findViewById(R.id.note_name_et);
        findViewById(R.id.create_tv).setOnClickListener(v -> {
            // If the field or its text is missing, the click is logged and abandoned.
            if (null == noteNameEt || null == noteNameEt.getText()) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Whitespace-only input, such as three spaces, trims to an empty string and is
            // refused. An input like "  Act 1 " is passed on as "Act 1".
            if (TextUtils.isEmpty(noteNameEt.getText().toString().trim())) {
                ToastUtils2.showToast(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // With no callback, the click does nothing and the dialog stays open.
            if (mOnCreateCallBack != null) {
                mOnCreateCallBack.onNoteCreated(noteNameEt.getText().toString().trim());
                dismiss();
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    public interface OnCreateCallback {
        void onNoteCreated(String noteName);
    }
}
