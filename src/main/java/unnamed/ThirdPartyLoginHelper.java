/*
 * Gives a single shared entry point for Alipay and WeChat account actions, resolving an Activity
 * before handing off to AlipayAuthHelper or WeChatAuthHelper. Each Context-based method first
 * tries the Activity behind the given Context and falls back to ActivityTracker's top activity.
 * When neither exists, it returns silently. The string-based login checks WeChat support,
 * announces a WeChat login to its callback and runs the WeChat user-info flow, mapping cancel and
 * error to the callback's onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityTracker;
import com.syvetor.basis.utils.ThirdPartyAppUtils;

import com.syvetor.vipgift.StringDecoder;

public class ThirdPartyLoginHelper implements AlipayAccountHandler, AccountAuthProvider, LoginLauncher {

    public static ThirdPartyLoginHelper getInstance() {
        return LoginManagerHolder.INSTANCE;
    }


    private ThirdPartyLoginHelper() {

    }

    @Override
    public void login(Context context, AlipayAuthCallback callback) {
        // A null context or an Activity that cannot be resolved ends the call without invoking
        // callback.
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // When Alipay is not supported, the callback gets onError with a decoded message and no
        // authorization starts.
        if (!ThirdPartyAppUtils.isAlipaySupported()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.startAlipayAuth(activity, callback);
    }

    /**
     * Does nothing, and callback is never invoked.
     */
    @Override
    public void logout(Context context, AlipayAuthCallback callback) {}

    @Override
    public void onLoaded(Context context, UpdateCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Despite the method name, this path deletes the WeChat authorization for the resolved
        // Activity.
        WeChatAuthHelper.deleteAuth(activity, callback);
    }

    @Override
    public void onLoadFailed(Context context, UpdateCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // When WeChat is not supported, onError is reported with a decoded message instead of
        // fetching user info.
        if (!ThirdPartyAppUtils.isWechatSupported(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.getUserInfo(activity, callback);
    }

    @Override
    public void login(String via, Context appContext, @Nullable LoginCallback loginCallback) {
        Context act = appContext;
        LoginCallback callback = loginCallback;
        // When WeChat is not supported, nothing happens and loginCallback receives no call. The
        // via argument is not read.
        if (ThirdPartyAppUtils.isWechatSupported(act)) {
            if (callback != null)
                callback.onStartLogin(LoginCallback.LOGIN_STYLE.WEIXIN);
            onLoadFailed(act, new UpdateCallbackAdapter() {
                /**
                 * 登录成功
                 */
                @Override
                public void onSuccess(LoginResult result) {
                    // Success goes only to the adapter; loginCallback is not told.
                    super.onSuccess(result);
                }

                /**
                 * 取消登录
                 */
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (callback != null) {
                        // Cancel and error both map to the argument-less onError, so the caller
                        // cannot tell them apart.
                        callback.onError();
                    }
                }

                /**
                 * 登录失败
                 */
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }

    /**
     * 使用单例静态内部类保证懒加载和线程安全
     */
    private static class LoginManagerHolder {
        private static final ThirdPartyLoginHelper INSTANCE = new ThirdPartyLoginHelper();
    }
}
