package com.syvetor.basis.componentprovider.account;

/**
 * 账号信息（服务端用户数据的 JSON 映射）
 */
public class UserInfo {
}
