// Stand-in for the Pangle content (DP drama/news) SDK's DPWidgetDrawParams: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp;

public final class DPWidgetDrawParams {
    boolean enableRefresh;
    int progressBarStyle;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams enableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int progressBarStyle) {
        this.progressBarStyle = progressBarStyle;
        return this;
    }
}
