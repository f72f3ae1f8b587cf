package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.ResultCallback;

import unnamed.LoginCallback2;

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

    /** 向用户中心查询用户信息：有回调时交给回调，否则以 AccountEvent 发出 */
    void getUserInfoFromNet(ResultCallback<UserInfoBean> callback);

    /** 领取金币，结果以 AccountEvent 发出并交给回调 */
    void addCoin(int coin, int cash, String reason, LoginCallback2 callback);

    /** 使用金币，结果以 AccountEvent 发出 */
    void subtractCoin(int coin, int cash, String reason);
}
