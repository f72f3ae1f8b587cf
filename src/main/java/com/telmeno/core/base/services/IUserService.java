package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 用户信息服务
 */
public interface IUserService {

    /** 微信登录结果，未登录时为 null */
    WxUserLoginResult getWxUserInfo();
}
