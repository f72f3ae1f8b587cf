package com.syvetor.basis.componentprovider.account.other;

/**
 * 第三方登录过程回调
 */
public interface LoginCallback {

    /**
     * WEIXIN is the only style. A new value must be handled wherever this enum is switched on.
     */
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onStartLogin(LOGIN_STYLE style);

    void onError();
}
