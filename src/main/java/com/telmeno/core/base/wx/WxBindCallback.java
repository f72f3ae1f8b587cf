package com.telmeno.core.base.wx;

/** 微信授权的结果：授权成功后绑定用户，失败时给出原因 */
public interface WxBindCallback {
    void startBind(WxUserInfo userBean);

    void onFailure(String error);
}
