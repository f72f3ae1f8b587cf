package com.telmeno.core.contentsdk.base.info;

/** 信息流条目类型 */
public enum InfoType {
    UNKNOWN,
    /**
     * The mixed-case name is kept; name() and valueOf() use "Ad".
     */
    Ad,
    INFO,
    IMAGE,
    VIDEO
}
