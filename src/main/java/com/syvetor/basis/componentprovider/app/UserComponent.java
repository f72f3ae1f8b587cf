package com.syvetor.basis.componentprovider.app;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.UserInfo;

/**
 * 当前用户：账号服务（登录模块）保存的用户 id
 */
public class UserComponent {
    private IAccountService account;

    public void setupUser(Context context) {
        refresh();
    }

    /** 重新取登录模块注册的账号服务 */
    public void refresh() {
        account = ComponentManager.getInstance().getAccountService();
    }

    public String getUserId() {
        if (account == null) {
            refresh();
        }
        UserInfo user = account != null ? account.getUser() : null;
        return user != null ? user.userId : null;
    }
}
