/*
 * Overlays a dimming cover layer and a bottom button panel offering camera, gallery and cancel
 * choices. Showing sets the view VISIBLE, then fades the cover in and slides the buttons up from
 * one panel height below. Cancel, a tap on the cover, or dismissIfShown runs the reverse
 * animations, and the view becomes INVISIBLE only when the fade-out ends. Camera and gallery taps
 * call their listener, then hide the view at once without animating. All four animations last 200
 * ms.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PicModeSelectView extends RelativeLayout {
    private final int animDurationMs = 200;
    private SelectListener cameraListener;
    private SelectListener galleryListener;
    private long timestamp;
    private String tag;
    LinearLayout buttonLayout;
    
    View coverLayer;
    
    /**
     * Built once in initViews and reused on every show or hide, so restarting one replaces any run
     * still in progress on the same view.
     */
    private AlphaAnimation fadeInAnimation,fadeOutAnimation;
    private TranslateAnimation slideInAnimation,slideOutAnimation;
    
    public interface SelectListener{
        public void onClick();
    }
    public PicModeSelectView(Context context) {
        super(context);
        initViews(context);
    }
    
    public PicModeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public PicModeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    
    private void animateCover(boolean show){
        if(show){
            coverLayer.startAnimation(fadeInAnimation);
        }else {
            coverLayer.startAnimation(fadeOutAnimation);
        }
    }
    
    private void animateButtons(boolean show){
        if(show){
            buttonLayout.startAnimation(slideInAnimation);
        }else {
            buttonLayout.startAnimation(slideOutAnimation);
        }
    }
    
    private void initViews(Context context){
        // Inflates the layout directly into this view, so the ids below are found among its own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.pic_mode_select_view, this);
        coverLayer = view.findViewById(R.id.cover_layer);
        buttonLayout = view.findViewById(R.id.btn_layout);
        TextView camera = view.findViewById(R.id.camera);
        TextView gallery = view.findViewById(R.id.gallery);
        TextView cancel = view.findViewById(R.id.cancel);
        camera.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(cameraListener != null) {
                    cameraListener.onClick();
                }
                // Hides immediately, skipping the fade and slide used by cancel.
                setVisibility(INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        gallery.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(galleryListener != null) {
                    galleryListener.onClick();
                }
                setVisibility(INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hiding goes through the animated path, and fadeOutAnimation's listener applies
                // INVISIBLE when the fade ends.
                setPanelVisible(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        coverLayer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setPanelVisible(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        // fillAfter keeps each animation's end state, such as full opacity or the final offset,
        // after it finishes.
        fadeInAnimation = new AlphaAnimation(0,1);
        fadeInAnimation.setDuration(animDurationMs);
        fadeInAnimation.setFillAfter(true);
        
        fadeOutAnimation = new AlphaAnimation(1,0);
        fadeOutAnimation.setDuration(animDurationMs);
        fadeOutAnimation.setFillAfter(true);
        // Only this animation changes visibility when it ends. The slide-out has no listener and
        // relies on the fade-out, which has the same duration.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
    
            }
    
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
            }
    
            @Override
            public void onAnimationRepeat(Animation animation) {
    
            }
        });
        // Y offsets are fractions of the panel's own height: here from 1.0, a full height below,
        // to 0, its laid-out place. The slide-out runs the reverse.
        slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(animDurationMs);
        slideInAnimation.setFillAfter(true);
        
        slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        slideOutAnimation.setDuration(animDurationMs);
        slideOutAnimation.setFillAfter(true);
    }
    
    public void setListeners(SelectListener camera,SelectListener gallery) {
        cameraListener = camera;
        galleryListener = gallery;
    }
    
    /**
     * Starts the show animation first, then records the timestamp and tag in fields.
     */
    public void showWithTag(long timestamp,String tag) {
        setPanelVisible(true);
        this.timestamp = timestamp;
        this.tag = tag;
    }
    
    /**
     * Returns true when a hide was started. During a fade-out the view is still VISIBLE, so a
     * second call restarts the hide animations and again returns true.
     */
    public boolean dismissIfShown() {
        if(getVisibility() == VISIBLE) {
            setPanelVisible(false);
            return true;
        }
        return false;
    }

    /**
     * When showing, the view is made VISIBLE before the animations start so they can be drawn.
     * When hiding, it stays visible until fadeOutAnimation ends.
     */
    public void setPanelVisible(boolean show){
        if(show) {
            setVisibility(VISIBLE);
        }
        animateCover(show);
        animateButtons(show);
    }
    
    /**
     * Cancels all four animations when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fadeInAnimation.cancel();
        fadeOutAnimation.cancel();
        slideInAnimation.cancel();
        slideOutAnimation.cancel();
    }
}
