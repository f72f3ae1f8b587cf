/*
 * Builds another pop-up ad layout on the shared interaction renderer, with a rotating light behind
 * the content and a pulsing bottom button. It also shows a custom countdown text and a rewritten
 * button label. The constructor starts both animations. The getters resolve views by id in
 * mAdContainer, with the title and banner image left null. initCountdownRender swaps in the nested
 * CountdownTimeRender so that each remaining-count update is written as formatted text.
 * setNativeDate lets the base class fill the views first, then cleans up and replaces the button
 * text.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender2;
import unnamed.CountdownTextRender;

public class InteractionStyle9 extends BaseInteractionRender {

    /**
     * Resolved once in the constructor; getBtnTV and getClickView both return this same instance,
     * so the label, pulse and click target stay on one view.
     */
    private final TextView mAdBtn ;

    public InteractionStyle9(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mAdBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // fo_light must exist in the layout: a null here would make startAnimation throw before
        // the button animation is set up.
        View pointView = mAdContainer.findViewById(R.id.fo_light);
        // One full turn about the view's centre; start and end angles match, so each repeat
        // continues without a visible jump and no repeat mode is needed.
        RotateAnimation rotateAnimation = new RotateAnimation(0f,360f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // 6000 ms per turn, repeated forever; with the linear interpolator below this gives a
        // constant 60 degrees per second.
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //匀速旋转
        rotateAnimation.setInterpolator(new LinearInterpolator());
        pointView.startAnimation(rotateAnimation);
        // Same 90%-to-105% centre-pivoted pulse as InteractionStyle8, reversing every 200 ms
        // without end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        mAdBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Turns each countdown tick into text on the wrapped TextView, used in place of the base
     * countdown render through initCountdownRender.
     */
    public static class CountdownTimeRender extends CountdownTextRender{

        /**
         * Package-private, so only code in this package, such as initCountdownRender below, can
         * create it.
         */
        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int remain) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView textView = getTextView();
            // A missing countdown view makes every tick a no-op instead of throwing.
            if(textView != null) {
                // A positive remain is inserted into a decoded format pattern by String.format.
                // Zero or a negative value switches to a fixed decoded text, so the finished state
                // reads differently from a count.
                if (remain > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),remain));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044803828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        final int layoutId = R.layout.ssdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        final ImageView img = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return img;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no title view; the base class receives null for the title role.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        final ViewGroup frameLayout = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return frameLayout;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        final TextView btn = mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the field directly rather than through getBtnTV, with the same result: the
        // pulsing button is the only click target.
        final View view = mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        final View img = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return img;
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        final TextView text = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        final TextView text = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        final ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> data) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(data);
        String mBtnText = data.getButtonText();
        // Text of length 2 or less, or null, keeps the label super set; for example "Go" (length
        // 2) is left unchanged, while "Open" is rewritten.
        if(mAdBtn != null && mBtnText != null && mBtnText.length() > 2) {
            // replaceAll treats its first argument as a regular expression; the text is read again
            // from data, not taken from mBtnText, though both hold the same value here.
            mBtnText = data.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops one trailing newline only. For example, "Open\n" (length 5) has lastIndexOf 4
            // == 5 - 1 and becomes "Open", while "A\n\n" becomes "A\n".
            if(mBtnText.lastIndexOf("\n") == mBtnText.length()-1){
                mBtnText = mBtnText.substring(0, mBtnText.length()-1);
            }
            mAdBtn.setText(mBtnText);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
