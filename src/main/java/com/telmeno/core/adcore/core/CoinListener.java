package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.account.UserInfoBean;

/**
 * CoinController 交给页面的用户金币变化
 */
public interface CoinListener {
    /**
     * Carries the whole account; the int callbacks below carry single values.
     */
    void onUserInfoLoaded(UserInfoBean userInfo);

    void onAwardCoinReceived(int awardCoin);

    void onUserCoinChanged(int userCoin);

    void onUseAwardFailed(String msg);

    void onUseAwardFinished();

    void onNetworkError();
}
