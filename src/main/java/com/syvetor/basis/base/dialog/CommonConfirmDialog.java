package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/**
 * 通用确认框：标题、说明和两个按钮（A 确认，B 取消）
 */
public class CommonConfirmDialog extends AnimationDialog {
    private CharSequence titleText;
    private CharSequence subTitle;
    private CharSequence btnAText;
    private CharSequence btnBText;
    private OnBtnClickListener onBtnClickListener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_confirm_dialog;
    }

    @Override
    protected void init() {
        // init runs once from onCreate, so the setters must be called before the first show; later
        // calls don't reach the views.
        setText(R.id.confirm_title_tv, titleText);
        setText(R.id.confirm_sub_title_tv, subTitle);
        setText(R.id.confirm_btn_a, btnAText);
        setText(R.id.confirm_btn_b, btnBText);
        // Button A never dismisses by itself; the listener has to.
        findViewById(R.id.confirm_btn_a).setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onConfirmClick();
            }
        });
        findViewById(R.id.confirm_btn_b).setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onCancelClick();
            } else {
                // Without a listener, button B just closes the dialog with its out animation.
                dismiss();
            }
        });
    }

    private void setText(int id, CharSequence text) {
        TextView textView = findViewById(id);
        // Null or empty text keeps the layout's default text.
        if (textView != null && text != null && text.length() > 0) {
            textView.setText(text);
        }
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }

    public void setBtnAText(CharSequence btnAText) {
        this.btnAText = btnAText;
    }

    public void setBtnBText(CharSequence btnBText) {
        this.btnBText = btnBText;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
