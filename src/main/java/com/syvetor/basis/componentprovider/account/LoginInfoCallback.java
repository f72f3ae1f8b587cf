package com.syvetor.basis.componentprovider.account;

/**
 * Reports a login result: the info on success, a message on error.
 */
public interface LoginInfoCallback {
    void onSuccess(LoginInfo loginInfo);

    void onError(String message);
}
