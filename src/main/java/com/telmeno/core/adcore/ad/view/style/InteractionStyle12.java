/*
 * Lays out one interstitial native ad and gives the base render the views it should fill,
 * returning null for the title, banner image and icon slots. The constructor looks up the bottom
 * button, the countdown title row and the scene title image once, and starts an endless pulse on
 * the button. initCountdownRender wraps the countdown text view in an inner render that shows the
 * seconds left and, once the count reaches zero, swaps the countdown row for the scene title
 * image. setNativeDate runs the base handling first and then puts the ad's button text on the
 * pulsing button.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender2;
import unnamed.CountdownRender;

public class InteractionStyle12 extends BaseInteractionRender {
    private TextView mBottomBtn;
    /**
     * Both views are cached here so that CountdownTimeRender can switch their visibility without
     * looking them up on every tick.
     */
    private LinearLayout llCountdownTitle;
    private ImageView sceneTitleIv;
    public InteractionStyle12(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // These lookups need mAdContainer to already hold the views when super returns; if
        // bottom_btn is missing, mBottomBtn is null and the setAnimation call below throws.
        mBottomBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        llCountdownTitle = (LinearLayout) mAdContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = (ImageView) mAdContainer.findViewById(R.id.scene_title_iv);

        // Scales from 90% to 100% on both axes around the view's centre (pivot 0.5 of its own
        // width and height), so the button pulses in place instead of drifting toward a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // With REVERSE and INFINITE, each 200 ms pass runs one way and the next runs back, giving
        // a 400 ms cycle of 0.9 to 1.0 to 0.9 that never stops by itself.
        scaleAnimation.setDuration(200);
        mBottomBtn.setAnimation(scaleAnimation);
        // setAnimation only attaches the animation to the button; start() is what sets it to begin
        // on the next drawn frame.
        scaleAnimation.start();
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int ssdk_interction_style_12 = R.layout.ssdk_interction_style_12;
        long currentTimeMillis1 = System.currentTimeMillis();
        // Two clock readings bracket the lookup, and output is printed only when their difference
        // exceeds the fixed threshold; the returned value does not depend on this check.
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return ssdk_interction_style_12;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        // This layout has no title view, so callers get null and must handle it.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Banner content goes into advanced_view_container, not into a single ImageView, which is
        // why getBannerIV returns null.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same id as mBottomBtn, so the label that setNativeDate writes and the click
        // target are one pulsing view.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cached field is returned instead of a fresh lookup; the result is the same view that
        // getBtnTV finds.
        TextView textView = mBottomBtn;
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The view found here becomes the target of CountdownTimeRender; if the id is absent the
        // render gets null and its null check skips every update.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return null;
    }

    @Override
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // getCountdownTV is called here, so the countdown view must be in the container before
        // this runs.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return 1;
    }

    /**
     * This is a non-static inner class, so it can reach the outer llCountdownTitle and
     * sceneTitleIv directly.
     */
    private class CountdownTimeRender extends CountdownRender {

        CountdownTimeRender(TextView timeView) {
            super(timeView);
        }

        @Override
        public void render(int remainSeconds) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // For example, 5 writes the decoded format with 5 as its argument, and 0 or any
                // negative value takes the else branch instead.
                if (remainSeconds > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, 
                        new byte[]{}), remainSeconds));
                } else {
                    // Nothing in this class makes the row visible again, so a positive value that
                    // arrives after this only changes the text behind a hidden row.
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
            long currentTimeMillis1 = System.currentTimeMillis();
            if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
                System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> nativeData) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base handling runs first, so the button text set below is the last write this method
        // makes.
        super.setNativeDate(nativeData);
        // When the data is null, only the base call runs and the button keeps its current text.
        if (nativeData != null) {
            mBottomBtn.setText(nativeData.getButtonText());
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803824L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

}
