package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 封面图片控件
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Only the XML inflation constructor exists, so the view can't be built from a Context alone.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
