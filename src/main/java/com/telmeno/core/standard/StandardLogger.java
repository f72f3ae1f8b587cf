package com.telmeno.core.standard;

import unnamed.AppLogger;

/**
 * 规范流程的步骤日志
 */
public class StandardLogger {

    public static void logEvent(int step) {
        AppLogger.debug("StandardLogger", "step " + step);
    }
}
