package com.telmeno.core.base.common.account;

/** 用户金币信息的锁 */
public class CoinBean {
}
