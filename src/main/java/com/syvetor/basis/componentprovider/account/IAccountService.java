package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.LoginResult;
import unnamed.UpdateCallback;

/**
 * 账号服务：用户信息、第三方登录、登录结果绑定到账号
 */
public interface IAccountService {

    /** 取用户信息，useLocal 时可先用本地保存的 */
    void fetchUserInfo(AccountCallback callback, boolean useLocal);

    /** 当前用户信息，未取到时为空 */
    UserInfo getUser();

    /** 第三方（微信）登录 */
    void refreshLogin(Context context, UpdateCallback callback);

    /** 把登录结果绑定到当前账号 */
    void requestPlayInfo(LoginResult loginResult, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener);
}
