package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：向微信发授权请求，微信经 WXEntryActivity 带回授权码；解除授权交给服务端
 */
public final class WeChatAuthHelper {
    /**
     * Holds one request at a time. A new getUserInfo replaces an unanswered callback, and the
     * replaced one is never called.
     */
    private static UpdateCallback pending;

    private WeChatAuthHelper() {
    }

    public static void getUserInfo(Activity activity, UpdateCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Set before sending, so a reply that comes back quickly still finds it.
        pending = callback;
        if (!api.sendReq(req)) {
            // If WeChat refuses the request, the callback is cleared and gets an empty error.
            pending = null;
            callback.onError("");
        }
    }

    /** 微信带回的授权结果 */
    public static void onResp(BaseResp resp) {
        UpdateCallback callback = pending;
        // Replies that are not auth replies, and replies with nothing pending, are ignored.
        if (!(resp instanceof SendAuth.Resp) || callback == null) {
            return;
        }
        // Cleared before calling back, so each request is answered at most once.
        pending = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginResult result = new LoginResult();
            // The authorization code is passed on in accessToken.
            result.accessToken = ((SendAuth.Resp) resp).code;
            callback.onSuccess(result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onError(resp.errStr);
        }
    }

    public static void deleteAuth(Activity activity, UpdateCallback callback) {
        try {
            AccountNetController.getInstance().unbindWechat(
                    response -> callback.onSuccess(JSON.parseObject(response.toString(), LoginResult.class)),
                    error -> callback.onError(error.getMessage()));
        } catch (Exception e) {
            // Exceptions thrown while sending the unbind request also reach onError.
            callback.onError(e.getMessage());
        }
    }
}
