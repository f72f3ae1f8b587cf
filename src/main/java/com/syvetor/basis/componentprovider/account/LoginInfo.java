package com.syvetor.basis.componentprovider.account;

/**
 * 登录信息：服务端发的 token
 */
public class LoginInfo {
    /**
     * Public and mutable; null until assigned.
     */
    public String token;
}
