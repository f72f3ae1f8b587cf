package com.telmeno.core.base.common.account;

/**
 * 金币账户信息：本次奖励的金币与用户当前金币
 */
public class UserInfoBean {
    /**
     * Both counts are 0 until set.
     */
    private int awardCoin;
    private int userCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }
}
