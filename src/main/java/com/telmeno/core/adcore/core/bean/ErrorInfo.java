package com.telmeno.core.adcore.core.bean;

/**
 * 广告加载/展示错误
 */
public class ErrorInfo {
    private int code;
    private String message;

    /**
     * Code is 0 and message null until set.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
