package com.telmeno.core.base.common.account;

/**
 * 用户中心请求的进度（EventBus）：type 为 1/2/3 查询中/成功/失败，11/12/13 领取金币，21/22/23 使用金币
 */
public class AccountEvent {
    private final int type;
    private final Object data;

    /**
     * Same as passing null data.
     */
    public AccountEvent(int type) {
        this(type, null);
    }

    public AccountEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
