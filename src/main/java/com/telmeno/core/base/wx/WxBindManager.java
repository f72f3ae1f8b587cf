package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.SdkCore;

/** 把微信授权绑定到当前账号 */
public class WxBindManager {
    private static final WxBindManager instance = new WxBindManager();

    public interface BindResultCallback {
        void onResult(WxBindResult result);
    }

    public static WxBindManager getInstance() {
        return instance;
    }

    public void bindWxUser(WxUserInfo user, BindResultCallback callback) {
        // user and callback must not be null.
        new WxBindRequest(SdkCore.getApplication()).postBind(user.provider, user.state, user.code, user.qrcodeKey,
                response -> callback.onResult(JSON.parseObject(response.toString(), WxBindResult.class)),
                error -> {
                    WxBindResult result = new WxBindResult();
                    // A failure becomes code -1 with the error message and success false, so
                    // callers read both outcomes from one WxBindResult.
                    result.setCode(-1);
                    result.setMsg(error.getMessage());
                    callback.onResult(result);
                });
    }
}
