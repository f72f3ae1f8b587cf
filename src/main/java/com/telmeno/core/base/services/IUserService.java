package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 用户信息服务
 */
public interface IUserService {

    /** 微信登录结果，未登录时为 null */
    WxUserLoginResult getWxUserInfo();

    /** 以设备身份登录，结果经回调返回 */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** 用户归因（首次登录）时间，未登录时为 0 */
    long getUserAttributionTime();
}
