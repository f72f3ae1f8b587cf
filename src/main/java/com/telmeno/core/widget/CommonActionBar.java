package com.telmeno.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.R;

/** 带返回键和标题的标题栏 */
public class CommonActionBar extends FrameLayout {
    private final TextView titleView;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views inside this FrameLayout, so findViewById below
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.telmeno_common_action_bar, this, true);
        titleView = findViewById(R.id.telmeno_action_bar_title);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        // Looked up on every call; only the title view is cached.
        findViewById(R.id.telmeno_action_bar_back).setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
