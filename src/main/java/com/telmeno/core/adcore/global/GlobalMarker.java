package com.telmeno.core.adcore.global;

/**
 * 全局模块标记
 */
public interface GlobalMarker {
}
