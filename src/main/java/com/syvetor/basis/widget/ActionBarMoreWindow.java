/*
 * Shows a 160dp-wide drop-down popup with refresh, open-in-browser and share items. It inflates
 * its own content and reports each item tap to an optional MoreListener, then to the Sensors Data
 * click tracker. The share item can be hidden or shown again. The show and dismiss overrides catch
 * and print exceptions from the platform calls instead of letting them escape.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.ScreenUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActionBarMoreWindow extends PopupWindow {
    private ViewGroup contentView;
    private View shareItem;
    /**
     * May be null; every click handler checks before calling it, so taps before setMoreListener
     * only get tracked.
     */
    private MoreListener moreListener;
    public interface MoreListener {
        void onOpenBrowser();
        void onShare();
        void onRefresh();
    }
    public ActionBarMoreWindow(Context context) {
        // The width is converted from dp to pixels, and the height wraps the inflated content.
        super(ScreenUtils2.dp2px(160.0f),ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initViews(context);
    }
    private void initViews(Context context){
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bussiness_pop_setting_layout,null);
        setContentView(contentView);
        // Every item handler follows the same order: notify the listener if one is set, then
        // report the click to the tracker. No handler dismisses the popup, so the listener must do
        // that if needed.
        contentView.findViewById(R.id.business_pop_setting_item_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(moreListener != null){
                    moreListener.onRefresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        contentView.findViewById(R.id.business_pop_setting_item_open_browser).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(moreListener != null){
                    moreListener.onOpenBrowser();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        // Kept in a field because hideShareHint and showShareHint toggle this item after
        // construction.
        shareItem = contentView.findViewById(R.id.business_pop_setting_item_open_share);
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(moreListener != null){
                    moreListener.onShare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    
    /**
     * Catches and prints any Exception from PopupWindow.dismiss, so the caller never sees it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to ViewHelper.hide. The counterpart below sets VISIBLE directly.
     */
    public void hideShareHint(){
        ViewHelper.hide(shareItem);
    }
    
    public void showShareHint() {
        shareItem.setVisibility(View.VISIBLE);
    }
    
    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }
    
    /**
     * Only this three-argument showAsDropDown overload is wrapped. Exceptions from it are printed
     * rather than thrown.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
