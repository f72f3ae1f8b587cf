/*
 * Bridges app payments and the WeChat open SDK. startPay builds a PayReq from WxPayParams, stores
 * the caller's callback on the shared WxPayManager and sends the request. On send failure or an
 * old WeChat version, it reports code 3 through the manager's stored callback and clears it.
 * parseResult turns a WeChat response into a code and message pair. postPayResult broadcasts a
 * code and message as a PayResultEvent on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WeChatPayHelper {

    public static Pair<Integer, String> parseResult(BaseResp baseResp) {
        // Code 3 stays for any response that isn't a pay response and for every errCode not listed
        // below.
        int resultCode = 3;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == 5) {// ConstantsAPI.COMMAND_PAY_BY_WX 
            switch (baseResp.errCode) {
                // Mapping: cancel gives 1, communication error 2, success 0.
                case BaseResp.ErrCode.ERR_USER_CANCEL :  
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM :  
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 2;
                    break;
                case BaseResp.ErrCode.ERR_OK :  
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 0;
                    break;
                default:
                    // Uses WeChat's own error text when present; a null or empty errStr falls back
                    // to a fixed message.
                    if (baseResp.errStr == null || "".equals(baseResp.errStr)) {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        message = baseResp.errStr;
                    }
                    break;
            }
        }
        return Pair.create(resultCode, message);
    }

    /**
     * Delivered to whatever subscribers are registered for PayResultEvent on the default EventBus;
     * the caller gets nothing back.
     */
    public static void postPayResult(int code, String message) {
        PayResultEvent payEvent = new PayResultEvent();
        payEvent.code = code;
        payEvent.message = message;
        EventBus.getDefault().post(payEvent);
    }


    public static void startPay(Activity activity, WxPayParams payData, WxPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payData.appId, false);
        // The installed WeChat must support this API level to accept a pay request
        if (api.getWXAppSupportAPI() >= 570425345) {
            // Stored on the shared manager before sending, so any code that reads the manager
            // after the request finds this callback.
            WxPayManager.getInstance().setCallback(callback);
            PayReq payReq = new PayReq();
            payReq.appId = payData.appId;
            payReq.partnerId = payData.partnerId;
            payReq.prepayId = payData.prepayId;
            payReq.packageValue = payData.packageValue;
            payReq.nonceStr = payData.nonceStr;
            payReq.timeStamp = payData.timeStamp;
            payReq.sign = payData.sign;
            // False means the request was not handed to WeChat. The stored callback gets code 3,
            // then is cleared so a later payment cannot reuse it.
            if (!api.sendReq(payReq)) {
                WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
                return;
            }
            // On a successful send, the callback stays stored and no result is reported from this
            // method.
            return;
        }
        // Old WeChat version: this branch never stored the new callback. It reports code 3 through
        // whatever callback the manager holds, clears it, then shows a toast.
        WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
        WxPayManager.getInstance().setCallback(null);
        ToastUtils2.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
