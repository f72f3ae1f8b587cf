/*
 * A style of the interaction ad render that binds the views of one layout to BaseInteractionRender
 * and starts two looping animations as soon as it is built. The constructor looks up the button
 * once and keeps it in mAdBtn, which getBtnTV, getClickView and setNativeDate all share, while the
 * other getters look up their view in mAdContainer on every call. Title and banner image are never
 * provided here, as those getters return null. setNativeDate lets the superclass bind the ad first
 * and then puts its own cleaned text on the button, and initCountdownRender ties a
 * CountdownTimeRender to the countdown text view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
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
import unnamed.CountdownRender;
import unnamed.ViewUtils3;

public class InteractionStyle5 extends BaseInteractionRender{
    /**
     * Found once in the constructor and null if the layout has no ad_btn view, so every method
     * that uses it must allow for null.
     */
    private TextView mAdBtn;

    public InteractionStyle5(Context context, ViewGroup mParentContainer) {
        super(context, mParentContainer);
        // mAdContainer is read straight after super, so the superclass constructor must already
        // have set it; the light background is optional and a layout without light_bg simply gets
        // no rotation.
        View lightBg = mAdContainer.findViewById(R.id.light_bg);
        if(lightBg !=null){
            // Turns the view a full 0 to 360 degrees about its own centre (0.5 of its own width
            // and height), one turn per 3000 ms, linear so the speed is constant, and repeating
            // without end.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }
        mAdBtn = mAdContainer.findViewById(R.id.ad_btn);
        if(mAdBtn != null){
            // Grows the button from 70% to 105% of its size about its centre; with REVERSE each
            // 200 ms leg runs back the other way, so one full pulse 0.7 to 1.05 to 0.7 takes 400
            // ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the view, and start marks it to begin on
            // the next frame that draws it.
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }


    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The ids looked up by the getters below belong to this layout; findViewById gives null
        // for any id the layout lacks.
        int layout = R.layout.ssdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTag = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view in this style, so callers always get null here.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view in this style, so callers always get null here.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // The button is the target for the button text and, through getClickView, also the view
        // that takes the click.
        TextView adBtn = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView adBtn = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView countdownTv = mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownTv;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTv = mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTv;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed value for every instance of this style.
        return 1;
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Binds the countdown render to countdown_tv; if that view is missing the render gets null
        // and its null check skips the text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> data) {
        long startTime = System.currentTimeMillis();
        // The superclass binds the ad first, so the text set below is the last one the button
        // receives.
        super.setNativeDate(data);
        // Rewrite the button text and drop a trailing line break
        String buttonText = data.getButtonText();
        // Texts of two characters or fewer, a null text or a missing button leave the button as
        // the superclass left it.
        if(mAdBtn!=null&&buttonText!=null&&buttonText.length()>2) {
            // Applies a regular-expression substitution to the whole button text before it is
            // shown.
            String btnText = data.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops a single trailing line break: "Open\n" has length 5 and its last '\n' at index
            // 4, so it becomes "Open"; "Go\n\n" only loses the last one and becomes "Go\n".
            if(btnText.lastIndexOf("\n") == btnText.length() -1){
                btnText = btnText.substring(0, btnText.length() -1);
            }
            mAdBtn.setText(btnText);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The countdown render used by this style; it writes the remaining time into the text view it
     * was given.
     */
    public static class CountdownTimeRender extends CountdownRender {
        CountdownTimeRender(TextView mCountDownTextView) {
            super(mCountDownTextView);
        }

        @Override
        public void render(int time) {
            long startTime = System.currentTimeMillis();
            TextView mTextView = getTextView();
            if(mTextView != null){
                //绑定TextView显示
                mTextView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time)));

            }
            // The text is set before this check, so a negative time is written first and then the
            // view is handed to ViewUtils3.hide; zero is still shown.
            if(time < 0){
                ViewUtils3.hide(mTextView);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
