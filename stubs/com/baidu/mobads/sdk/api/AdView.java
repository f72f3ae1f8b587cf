// Stand-in for the Baidu ad SDK's AdView: not the vendor's code; written from this app's calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }
}
