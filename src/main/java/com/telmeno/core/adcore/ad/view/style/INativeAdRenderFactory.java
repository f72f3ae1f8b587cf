/*
 * Picks an INativeAdRender for a numeric style type, given the context, parent view group and ad
 * data that the render will show.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseNativeAdRender2;

public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int styleType, Context context, ViewGroup parent, BaseNativeAdRender2<?> adData);
}
