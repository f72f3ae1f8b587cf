package com.telmeno.core.base.common.config;

/**
 * 日志落盘配置：logFilePath 为空时不写文件
 */
public class LogConfig {
    /**
     * Public mutable static; any code can change it at runtime.
     */
    public static String logFilePath;
}
