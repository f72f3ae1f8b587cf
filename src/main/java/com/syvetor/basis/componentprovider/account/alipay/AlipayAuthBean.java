package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝授权数据：授权码与支付宝用户 id，绑定时提交给服务端
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    /**
     * Stores both values as given, without checks.
     */
    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
