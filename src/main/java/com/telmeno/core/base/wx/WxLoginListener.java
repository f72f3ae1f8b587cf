/*
 * Turns the result of a bind into a JSON string and delivers it to a dsbridge CompletionHandler.
 * startBind passes the user info to the WxBindManager singleton, but only when the
 * IModuleSceneAdService from ServiceLocator has a login callback set. The manager's result is
 * serialized with fastjson and passed to complete. onFailure logs the error and completes the
 * handler with a failure result. When the handler is null, both paths deliver nothing.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import unnamed.ServiceLocator;

import unnamed.AppLogger;
import wendu.dsbridge.CompletionHandler;

public class WxLoginListener implements WxBindCallback {
    private final CompletionHandler<String> callback;
    public WxLoginListener(CompletionHandler<String> callback) {
        this.callback = callback;
    }

    /**
     * The success path uses this method. It does nothing when no handler was given.
     */
    private void notifyResult(WxBindResult result) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            callback.complete(JSON.toJSONString(result));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804264L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startBind(WxUserInfo userBean) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        // The service is fetched again on every call, and it must not be null because
        // getWxLoginCallback is called on it without a check. If there is no login callback, or
        // userBean is null, the handler is never completed for this call.
        if (service.getWxLoginCallback() != null && userBean != null) {
            WxBindManager.getInstance().bindWxUser(userBean, (result) -> {
                notifyResult(result);
            });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804264L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailure(String error) {
        long startTime = System.currentTimeMillis();
        // The error is logged even when there is no handler to notify.
        AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);

        if (callback != null) {
            // The failure result always has success false, code -1, the error text as msg, and
            // null data.
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1); // 错误码为-1
            result.setMsg(error); // 设置错误信息
            result.setData(null); // 错误时data为null
            
            callback.complete(JSON.toJSONString(result));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804264L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
