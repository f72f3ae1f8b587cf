package com.syvetor.basis.componentprovider.account;

public interface AccountCallback {


    void onUserInfo(UserInfo userInfo);

    void onToken(String arg);

}
