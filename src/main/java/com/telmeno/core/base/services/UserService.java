package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * IUserService 的实现，应用启动时登记到 ServiceLocator；登录成功后由登录流程写入微信用户信息
 */
public class UserService implements IUserService {
    private volatile WxUserLoginResult wxUserInfo;

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    public void setWxUserInfo(WxUserLoginResult wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }
}
