package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 插屏广告样式：在原生样式之上有倒计时
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    /**
     * Shows the given whole number of seconds in the countdown.
     */
    void renderCountdownTime(int second);
}
