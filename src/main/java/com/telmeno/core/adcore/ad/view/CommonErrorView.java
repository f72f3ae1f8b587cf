package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telmeno.core.R;

/** 加载失败页，点击重试 */
public class CommonErrorView extends FrameLayout {
    private final View refreshButton;

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true inflates the layout inside this FrameLayout. The layout must contain
        // the refresh id, or refreshButton is null and setRefreshClickListener throws.
        LayoutInflater.from(context).inflate(R.layout.telmeno_common_error_view, this, true);
        refreshButton = findViewById(R.id.telmeno_common_error_refresh);
    }

    public void setRefreshClickListener(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
