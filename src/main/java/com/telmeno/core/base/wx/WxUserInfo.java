package com.telmeno.core.base.wx;

/** 微信授权带回的信息，绑定接口按这几项提交 */
public class WxUserInfo {
    /**
     * Passed unchanged to WxBindRequest.postBind in the order provider, state, code, qrcodeKey.
     */
    public String provider;
    public String state;
    public String code;
    public String qrcodeKey;
}
