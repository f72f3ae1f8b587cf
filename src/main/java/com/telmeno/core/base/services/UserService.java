package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.SdkCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.coin.controller.UserInfoManager;

import unnamed.LoginCallback2;

/**
 * IUserService 的实现，应用启动时登记到 ServiceLocator；登录成功后由登录流程写入微信用户信息
 */
public class UserService implements IUserService {
    /**
     * volatile so a login result written on one thread is seen by readers on others without
     * locking.
     */
    private volatile WxUserLoginResult wxUserInfo;
    private volatile long attributionTime;

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    public void setWxUserInfo(WxUserLoginResult wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
        // Set once, at the first non-null login result. Later logins, or setting null, leave it
        // unchanged.
        if (attributionTime == 0 && wxUserInfo != null) {
            attributionTime = System.currentTimeMillis();
        }
    }

    @Override
    public long getUserAttributionTime() {
        return attributionTime;
    }

    /** 已有登录结果时直接返回，否则回调错误 */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Read once into a local so a concurrent setWxUserInfo(null) cannot change it between the
        // check and the call.
        WxUserLoginResult info = wxUserInfo;
        if (info != null) {
            listener.onResponse(info);
        } else if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError("not logged in"));
        }
    }

    @Override
    public void getUserInfoFromNet(ResultCallback<UserInfoBean> callback) {
        if (callback == null) {
            UserInfoManager.getInstance(SdkCore.getApplication()).refreshUserInfo();
        } else {
            UserInfoManager.getInstance(SdkCore.getApplication()).loadUserInfo(callback);
        }
    }

    @Override
    public void addCoin(int coin, int cash, String reason, LoginCallback2 callback) {
        UserInfoManager.getInstance(SdkCore.getApplication()).submitForCallback(coin, cash, reason, callback);
    }

    @Override
    public void subtractCoin(int coin, int cash, String reason) {
        UserInfoManager.getInstance(SdkCore.getApplication()).submitAction(coin, cash, reason);
    }
}
