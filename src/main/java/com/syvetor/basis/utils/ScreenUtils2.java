package com.syvetor.basis.utils;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils2 {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** 按 360dp 设计宽度调整应用的屏幕密度 */
    public static void adapt(Application app) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / 360f;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
