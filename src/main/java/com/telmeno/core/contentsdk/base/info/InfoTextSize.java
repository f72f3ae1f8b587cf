package com.telmeno.core.contentsdk.base.info;

/** 信息流字号 */
public enum InfoTextSize {
    /**
     * Declared from smallest to largest.
     */
    SMALL,
    NORMAL,
    LARGE
}
