package com.syvetor.basis.componentprovider.account;

/**
 * 账号信息（服务端用户数据的 JSON 映射）
 */
public class UserInfo {
    /**
     * Fields are public. Unset strings are null and registerTime is 0.
     */
    public String userId;
    /** 绑定的第三方账号信息，未绑定时为空 */
    public String bindInfo;
    public String iconUrl;
    public String defaultIconUrl;
    /** 注册时间（毫秒） */
    public long registerTime;
}
