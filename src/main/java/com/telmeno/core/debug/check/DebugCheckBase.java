package com.telmeno.core.debug.check;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.PriorityUtils;

import unnamed.AppLogger;

/**
 * 接入检查链的一项：检查一个模块是否接入，结果写到日志
 */
abstract class DebugCheckBase {
    /**
     * The next check in the chain; null ends it.
     */
    final DebugCheckBase next;

    DebugCheckBase(DebugCheckBase next) {
        this.next = next;
    }

    abstract String getReportTag();

    abstract String getFallbackTag();

    /** 反射读取时调用的方法名 */
    String getMethodName() {
        // null means no method name is given.
        return null;
    }

    public abstract void runCheck(Context context);

    void reportMissing(String tag) {
        AppLogger.warn(tag, "missing");
    }

    void reportValue(String tag, String value) {
        AppLogger.debug(tag, value);
    }

    void reportDone(String tag) {
        AppLogger.debug(tag, "ok");
    }

    /** 后台为该模块配置的版本，没有配置时为 null */
    PriorityUtils.SourceInfo findSourceInfo(String key) {
        PriorityUtils.PriorityInfo info = PriorityUtils.getConfiguredPriority(key);
        // Only the configured name is carried into SourceInfo.
        return info == null ? null : new PriorityUtils.SourceInfo(info.getName());
    }
}
