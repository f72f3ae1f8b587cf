package com.syvetor.basis.utils;

/**
 * 登录后服务端发的 token
 */
public final class BaseUrlHelper {
    /**
     * volatile so a token set on one thread is seen by others; null until set and after
     * clearToken.
     */
    private static volatile String token;

    private BaseUrlHelper() {
    }

    public static void setToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }

    public static void clearToken() {
        token = null;
    }
}
