package com.telmeno.core.contentsdk.base;

/** 内容组件类型 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
