/*
 * Renders a full-screen splash ad with a blurred backdrop and a closing countdown ring.
 * setNativeDate caches the progress ring, close button and background image, sizes the ring and
 * the close button's margins, and builds a 3-second animator that fills the ring and then clicks
 * the close button. After the superclass binds the ad, loading() reveals the content layer and
 * posts loadSuccess, which shows the backdrop only on screens taller than 16:9 and starts the
 * countdown. initBannerRender installs a banner render whose image callback also blurs the picture
 * into the backdrop, and destroy stops the countdown without firing its end action.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.BaseNativeAdRender2;
import unnamed.ViewUtils3;

public class SplashStyle extends BaseFeedRender {
    /**
     * The progress ring, close button and backdrop are resolved in setNativeDate; they stay null
     * before it runs.
     */
    private CircleProgressView2 mProgress;
    private View mClose;
    private ImageView mBg;

    public SplashStyle(Context context, ViewGroup adContainer)
    {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startMills = System.currentTimeMillis();
        // Besides the getters' ids, setNativeDate and loading need
        // sceneadsdk_splash_ad_close_progress, close_btn, sceneadsdk_splash_ad_iv_bg and
        // sceneadsdk_splash_ad_layout_other in this layout.
        int layoutId = R.layout.ssdk_splash_style_layout_1;
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getAdTitleTV() {
        long startMills = System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startMills = System.currentTimeMillis();
        ImageView view = (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startMills = System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.ad_subtitle);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startMills = System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.default_btn);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startMills = System.currentTimeMillis();
        ImageView view = (ImageView)mAdContainer.findViewById(R.id.ad_icon);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startMills = System.currentTimeMillis();
        // Returns the view cached by setNativeDate, so the result is null until that method has
        // run.
        View closeView = mClose;
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMills = System.currentTimeMillis();
        // The fl_ad_img frame hosts the banner; both initBannerRender and loading work on this
        // container.
        ViewGroup container = (ViewGroup)mAdContainer.findViewById(R.id.fl_ad_img);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startMills = System.currentTimeMillis();
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No image view is exposed; the banner render is built from getBannerContainer instead.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startMills = System.currentTimeMillis();
        // The click target is the same content layer that loading() makes visible.
        View view = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long startMills = System.currentTimeMillis();
        // The anonymous subclass keeps the standard image handling and adds the blurred backdrop
        // on top of it.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer()){
            @Override
            protected void tryAndShow(Bitmap res, final ImageView imageView) {
                long startMills = System.currentTimeMillis();
                // The default handling runs first; the same source bitmap is then blurred
                // separately for mBg.
                super.tryAndShow(res, imageView);
                Bitmap bm = blurBitmap(imageView.getContext(),res);
                // blurBitmap returns null on any exception, and the backdrop is then hidden
                // instead of being left empty.
                if(bm!=null){
                    // CENTER_CROP scales the blurred image to cover the backdrop fully, cropping
                    // the overflow.
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(bm);
                }else {
                    ViewUtils3.hide(mBg);
                }
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        bannerRender.setImageStyle(1);
        setBannerRender(bannerRender );
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803839L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Created in setNativeDate, started in loadSuccess and cleared by destroy.
     */
    private ValueAnimator mAnimator;

    /**
     * The listeners are removed before cancel() because a ValueAnimator's cancel also calls
     * onAnimationEnd, which would otherwise click the close button. Nulling the field makes a
     * loadSuccess that runs later skip starting the countdown.
     */
    public void destroy(){
        long startMills = System.currentTimeMillis();
        if(mAnimator!=null){
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> nativeAd) {
        long startMills = System.currentTimeMillis();
        // All three views must exist in the layout; a missing progress ring makes the getContext
        // call on the next line throw.
        mProgress = (CircleProgressView2) mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = (ImageView) mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = mProgress.getContext();

        // getDimensionPixelOffset yields a whole number of pixels, and that value serves as the
        // ring's stroke width.
        int targetSizeDp = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context,R.color.ssdk_splash_style_close_progress_color));
        mProgress.setProgressWidth(targetSizeDp);
        ViewGroup.LayoutParams lp = mClose.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams){
            // The margin is half the stroke width on every side of the close button; for example,
            // a 9 px stroke gives 4.5f, which is truncated to 4 px.
            int margin = (int) (targetSizeDp/2.0f);
            ((ViewGroup.MarginLayoutParams) lp).setMargins(margin, margin, margin, margin);
            mClose.setLayoutParams(lp);
        }
        // The animated value runs from 0 to 1 and is passed straight to the ring as its filled
        // fraction.
        mAnimator = ValueAnimator.ofFloat(0f,1f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startMills = System.currentTimeMillis();
                float cp = (float)animation.getAnimatedValue();
                mProgress.setProgress(cp);
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startMills = System.currentTimeMillis();
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startMills = System.currentTimeMillis();
                // When the countdown completes, the close button's click handling is triggered as
                // if the user had tapped it.
                mClose.performClick();
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startMills = System.currentTimeMillis();
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startMills = System.currentTimeMillis();
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // With a duration of 3000 ms, a value of 0.5 on the ring is reached about 1.5 s after
        // start.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // The views are cached before the superclass call, so getCloseBtn already returns mClose
        // if the superclass asks for it.
        super.setNativeDate(nativeAd);
        // The animator is only bound here; it starts later from loadSuccess, once the container
        // has been measured.
        mProgress.bindAnimator(mAnimator);
        loading();
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void loading(){
        long startMills = System.currentTimeMillis();
        ViewGroup viewGroup = getBannerContainer();
        // Shows the content layer that getClickView returns; a missing id here throws a
        // NullPointerException.
        mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting defers loadSuccess to a later UI-thread message, when the container has normally
        // been measured; run directly, the measured sizes could still be 0.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                long startMills = System.currentTimeMillis();
                loadSuccess();
                long endMills = System.currentTimeMillis()-startMills;
                if (endMills>1698044803839L){
                    System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void loadSuccess(){
        long startMills = System.currentTimeMillis();
        if(mAdContainer != null){
            // The ratio is height over width; 1080×2340 gives about 2.17, which shows the
            // backdrop, while 1080×1440 gives 1.33, which hides it. A zero width with a nonzero
            // height gives Infinity, so the backdrop is shown; zero for both gives NaN, so it is
            // hidden.
            float ratio = mAdContainer.getMeasuredHeight()*1.0f/mAdContainer.getMeasuredWidth();
            if(ratio>1.7777778F){
                ViewUtils3.show(mBg);
            }else {
                ViewUtils3.hide(mBg);
            }
        }

        // The null check covers destroy having run before this posted call.
        if(mAnimator!=null){
            mAnimator.start();
        }
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803840L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Blurs a copy of the source bitmap, leaving the source untouched, and returns the copy; it
     * returns null if any step throws, for example on a null bitmap.
     */
    protected Bitmap blurBitmap(Context context, Bitmap mBitmapMainWindow){
        long startMills = System.currentTimeMillis();
        RenderScript rs=null;
        Bitmap mainWindow=null;
        try {
            // The output has the source's size and ARGB_8888, whose four 8-bit channels match the
            // U8_4 element given to the blur script.
            mainWindow= Bitmap.createBitmap(mBitmapMainWindow.getWidth(),
                    mBitmapMainWindow.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation in = Allocation.createFromBitmap(rs, mBitmapMainWindow);
            Allocation out = Allocation.createFromBitmap(rs, mainWindow);


            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Sets a radius of 5 pixels; ScriptIntrinsicBlur accepts radii above 0 and up to 25.
            blurScript.setRadius(5.0f);
            blurScript.setInput(in);
            blurScript.forEach(out);
            // The blurred pixels live in the output allocation until they are copied back into
            // mainWindow.
            out.copyTo(mainWindow);
            Canvas canvas = new Canvas(mainWindow);
            // Paints the colour parsed from the decoded string over the whole blurred bitmap; a
            // string that Color.parseColor rejects throws, and the method then returns null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return mainWindow;
        } catch (Exception e) {
            return null;
        } finally {
            // The RenderScript context is released on both the success path and the failure path.
            if(rs!=null){
                rs.destroy();
            }
            long endMills = System.currentTimeMillis()-startMills;
            if (endMills>1698044803840L){
                System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
