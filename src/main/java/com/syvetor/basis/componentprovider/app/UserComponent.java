package com.syvetor.basis.componentprovider.app;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.UserInfo;

/**
 * 当前用户：账号服务（登录模块）保存的用户 id
 */
public class UserComponent {

    /** 用户由账号服务保存，这里无需读入 */
    public void setupUser(Context context) {
    }

    /**
     * Nothing to refresh, because getUserId reads the account service on every call.
     */
    public void refresh() {
    }

    /**
     * Returns null when no account service is registered or no user is saved.
     */
    public String getUserId() {
        IAccountService account = ComponentManager.getInstance().getAccountService();
        UserInfo user = account != null ? account.getUser() : null;
        return user != null ? user.userId : null;
    }
}
