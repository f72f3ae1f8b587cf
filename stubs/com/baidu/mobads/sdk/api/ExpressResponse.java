// Stand-in for the Baidu ad SDK's ExpressResponse: not the vendor's code; written from this app's calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {
    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdUnionClick();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressInteractionListener listener;
    private View adView;

    public ExpressResponse(Context context) {
        this.context = context;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = getExpressAdView();
        handler.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        if (adView == null) {
            FrameLayout layout = new FrameLayout(context);
            layout.setBackgroundColor(Color.LTGRAY);
            layout.setMinimumHeight(200);
            layout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            adView = layout;
        }
        return adView;
    }

    public void bindInteractionActivity(Activity activity) {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extras) {
    }
}
