package com.telmeno.core.base.beans.wx;

/** 登录结果 */
public class WxUserLoginResult {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
