package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WeChatAuthHelper;
import unnamed.WeChatPayHelper;

/**
 * 微信登录、分享的回调页：把微信带回的 Intent 交给 WXAPI 解析后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The WXAPI is created with a null app id and only parses the returned intent.
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
        // The page has no UI of its own and closes after every intent, including ones delivered
        // through onNewIntent.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response goes to the auth helper, whatever its type.
        WeChatAuthHelper.onResp(resp);
        WxPayCallback callback = WxPayManager.getInstance().getCallback();
        // A pay response with no callback registered is neither reported nor posted.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            Pair<Integer, String> result = WeChatPayHelper.parseResult(resp);
            // Cleared before invoking, so the callback gets at most one result, and a callback set
            // inside onPayResult is kept.
            WxPayManager.getInstance().setCallback(null);
            callback.onPayResult(result);
            WeChatPayHelper.postPayResult(result.first, result.second);
        }
    }
}
