package com.telmeno.core.contentsdk.base;

/** 内容页内的广告类型 */
public enum ContentAdType {
}
