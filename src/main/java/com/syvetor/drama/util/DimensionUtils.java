package com.syvetor.drama.util;

import androidx.annotation.DimenRes;

import com.syvetor.basis.utils.AppContext;

/**
 * <p> 尺寸相关工具类 </p>
 *
 */
public class DimensionUtils {

    /**
     * 获取尺寸
     *
     * @param dimenRes 尺寸资源
     * @return 尺寸
     */
    public static int getPixelSize(@DimenRes int dimenRes) {
        return AppContext.getContext().getResources().getDimensionPixelSize(dimenRes);

    }

    /**
     * 获取尺寸
     *
     * @param dimenRes 尺寸资源
     * @return 尺寸
     */
    public static float getDimensionFloat(@DimenRes int dimenRes) {
        return AppContext.getContext().getResources().getDimension(dimenRes);
    }
}
