package com.syvetor.basis.utils;

/**
 * 当前用户的类型与状态，账号接口按它们带参数
 */
public class UserStateManager {
    private static final UserStateManager INSTANCE = new UserStateManager();
    /**
     * Both values are 0 until the first update, which sets them together.
     */
    private int userType;
    private int userStatus;

    public static UserStateManager getInstance() {
        return INSTANCE;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void update(int userType, int userStatus) {
        this.userType = userType;
        this.userStatus = userStatus;
    }
}
