/*
 * Keeps one process-wide cached user profile and runs the account requests that refresh it. Each
 * public operation sends a request through UserNetController or ApiRequest and parses the JSON
 * reply into a UserInfoBean with fastjson. Most operations then store that bean in the shared
 * userInfo field and report it through EventBus events, a callback, or both. The event-driven
 * operations post one code when the request starts and another on success or failure, so
 * subscribers can follow its progress.
 */
package com.telmeno.core.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.base.net.NetCallbackHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.LoginCallback2;
import unnamed.ThreadUtils3;

public class UserInfoManager {

    private static UserInfoManager instance;

    private Context context;
    /**
     * Written only by updateUserInfo and read by getUserInfo, and both hold the CoinBean class
     * lock while doing so.
     */
    private volatile UserInfoBean userInfo;
    private UserNetController netController;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
        netController = new UserNetController(this.context);
    }

    /**
     * Double-checked locking builds the instance once. Only the first call's context is used,
     * converted to the application context, and later arguments are ignored.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null bean is skipped, so a parse that yields nothing leaves the previous profile in place
     * instead of clearing it.
     */
    private void updateUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            synchronized (CoinBean.class) {
                this.userInfo = userInfo;
            }
        }
    }

    public void refreshUserInfo() {
        // Code 1 goes out before the request. Success is handled by postUserInfoEvent, which
        // caches the bean and posts code 2, and failure posts code 3.
        EventBus.getDefault().post(new AccountEvent(1));
        netController.requestUserInfo(response -> postUserInfoEvent(response),
                error -> EventBus.getDefault().post(new AccountEvent(3)));
    }

    /**
     * Unlike loadUserInfo, the parsed bean reaches only the callback and is never cached, so
     * getUserInfo does not see it.
     */
    public void fetchUserInfo(final ResultCallback<UserInfoBean> callback) {
        JSONObject object = new JSONObject();
        ApiRequest.newBuilder(context)
                .method(Request.Method.GET)
                .params(object)
                .url(AppInfoUtils.buildUrl(AppInfoUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .success(response -> {
                    UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
                    NetCallbackHelper.deliverSuccess(callback, userInfoBean);
                })
                .fail(error -> NetCallbackHelper.deliverFailure(callback, error.getMessage()))
                .build()
                .request();
    }

    /**
     * Same request as refreshUserInfo, but the outcome goes to the callback through
     * NetCallbackHelper instead of EventBus, and success still updates the cache.
     */
    public void loadUserInfo(final ResultCallback<UserInfoBean> callback) {
        netController.requestUserInfo(response -> {
            handleUserInfo(callback, response);
        }, error -> NetCallbackHelper.deliverFailure(callback, error.getMessage()));
    }


    private void handleUserInfo(final ResultCallback<UserInfoBean> callback, JSONObject response) {
        UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
        updateUserInfo(userInfo);
        NetCallbackHelper.deliverSuccess(callback, userInfo);
    }

    /**
     * Posts code 11 first. Success posts code 12 with the bean and failure posts code 13 with the
     * error message. When a callback is given, it is invoked on the main thread in both cases.
     */
    public void submitForCallback(int coin, int cash, String reason, LoginCallback2 callback) {
        EventBus.getDefault().post(new AccountEvent(11));
        netController.submitForCallback(coin, cash, reason, response -> {
            notifySuccess(callback, response);
        }, error -> {
            EventBus.getDefault().post(new AccountEvent(13, error.getMessage()));

            if (callback != null) {
                ThreadUtils3.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(error.getMessage());
                    }
                });
            }

        });
    }

    /**
     * Reports only through events: 21 at start, 22 with the bean on success, and 23 on failure,
     * with no caller callback.
     */
    public void submitAction(int coin, int cash, String reason) {
        EventBus.getDefault().post(new AccountEvent(21));
        netController.submitAction(coin, cash, reason, response -> {
            postUserInfoUpdate(response);
        }, error -> EventBus.getDefault().post(new AccountEvent(23)));
    }

    private void postUserInfoUpdate(JSONObject response) {
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        updateUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(22, userInfoBean));
    }

    private void postUserInfoEvent(JSONObject response) {
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        updateUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(2, userInfoBean));
    }

    /**
     * The cache is updated and the event posted before the callback is scheduled, so code run in
     * onSuccess already sees the new bean from getUserInfo.
     */
    private void notifySuccess(LoginCallback2 callback, JSONObject response) {

        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        updateUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(12, userInfoBean));
        if (callback != null) {
            ThreadUtils3.postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(userInfoBean);
                }
            });
        }
    }

    /**
     * Returns null until some request has stored a non-null bean.
     */
    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }
}
