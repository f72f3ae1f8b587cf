/*
 * A floating tip overlay that shows an HTML message with an optional icon over whichever activity
 * is in front. Callers store data with setData, then call show. show posts a delayed check that
 * displays the view only if the passed tag equals the stored tag. When it displays, the view moves
 * itself into the top activity's content frame and replaces any earlier tip there. hide makes the
 * view invisible and detaches it.
 */
package com.syvetor.drama.a;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.ImageLoader;
import com.syvetor.drama.R;

import unnamed.ThreadUtils2;

public class ATipView extends FrameLayout {
    private TextView tipView;
    private ImageView iconView;

    private String adTag;
    private String adTip;
    private String adImgUrl;

    private final Context hostContext;

    /**
     * Stays hidden unless tip text exists and the checked tag equals the stored one. For example,
     * stored tag A checked against B hides the view.
     */
    private void updateView(String adTag) {
        if (TextUtils.isEmpty(adTip) || TextUtils.isEmpty(adTag) || !adTag.equals(this.adTag)) {
            setVisibility(GONE);
            return;
        }
        tipView.setText(Html.fromHtml(adTip));
        if (TextUtils.isEmpty(adImgUrl)) {
            iconView.setVisibility(GONE);
        } else {
            // The icon is requested at 36dp by 36dp with the application context. With no URL the
            // icon is hidden.
            ImageLoader.load(getContext().getApplicationContext(), iconView, adImgUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
            iconView.setVisibility(VISIBLE);
        }
        attachToTopActivity();
        setVisibility(VISIBLE);
    }

    private void attachTo(View content, String tag) {
        // Every tip uses the class name as its tag, so a content frame holds at most one tip. An
        // older tip is removed, and attaching the same instance again does nothing.
        ATipView preView = content.findViewWithTag(tag);
        if (preView != null) {
            if (preView == this) {
                return;
            }
            ((ViewGroup) content).removeView(preView);
        }
        setTag(tag);
        // Detach from any previous parent first, because addView throws for a view that already
        // has a parent.
        removeSelf();
        ((ViewGroup) content).addView(this, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bringToFront();
    }

    private void bindViews() {
        tipView = findViewById(R.id.tv_tip);
        iconView = findViewById(R.id.iv_icon);
    }

    public ATipView(@NonNull Context context) {
        this(context, null);
    }

    public ATipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.gz_a_tip, this);
        bindViews();
        // Starts hidden; nothing shows until show finds matching data.
        setVisibility(GONE);
    }

    public void setData(String adTag, String adTip, String adImgUrl) {
        this.adTag = adTag;
        this.adTip = adTip;
        this.adImgUrl = adImgUrl;
    }

    public void hide() {
        setVisibility(GONE);
        removeSelf();
    }

    public void show(String checkTag) {
        // Waits 100 ms before checking. The tag is compared at that moment, so data set during the
        // delay still counts.
        ThreadUtils2.postDelayed(() -> updateView(checkTag), 100);
    }

    public void removeSelf() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void attachToTopActivity() {
        Activity top = ActivityUtils.getTopActivity();
        View content = top.findViewById(android.R.id.content);
        String tag = this.getClass().getName();
        if (content instanceof ViewGroup) {
            // Attaching is posted to the content view's message queue instead of being done
            // inline.
            content.post(() -> attachTo(content, tag));
        }
    }
}
