/*
 * Runs an Alipay account authorization and reports the outcome through an AlipayAuthCallback.
 * AccountNetController first fetches auth info from the server. The encoded auth parameters in
 * that response are Base64-decoded and decrypted, then handed to Alipay's AuthTask.authV2. The
 * returned map is wrapped in AlipayAuthResult, whose status and result code choose a success,
 * cancel or error callback. The notify helpers hold the listener null checks, so callers may pass
 * a null listener and simply get no notification.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.DataCipher;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权辅助类
 */
public class AlipayAuthHelper {

    // 加密字符串
    private static final String authLogTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Expected resultStatus for a successful authorization; success also requires the result code
     * to equal resultCodeKey.
     */
    private static final String authSuccessCode = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * resultStatus value that is routed to onCancel instead of onError.
     */
    private static final String authCancelCode = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * resultStatus value for a failed authorization, reported with its own error message.
     */
    private static final String authFailCode = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String authResultKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Used as the expected value of getResultCode() in the success check, not as a map key.
     */
    private static final String resultCodeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Compared against getResultCode(), not the status, in the fourth branch of the result
     * handling.
     */
    private static final String resultStatusKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String authErrorMessage = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 安全地调用回调
     */
    private static void notifySuccess(AlipayAuthCallback listener, AlipayAuthBean authBean) {
        // Each notify helper drops the event when no listener was given, so a null listener never
        // throws here.
        if (listener != null) {
            listener.onSuccess(authBean);
        }
    }

    /**
     * 安全地调用错误回调
     */
    private static void notifyError(AlipayAuthCallback listener, String errorMessage) {
        if (listener != null) {
            listener.onError(errorMessage);
        }
    }

    /**
     * 安全地调用取消回调
     */
    private static void notifyCancel(AlipayAuthCallback listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 开始支付宝授权
     */
    public static void startAlipayAuth(Activity activity, AlipayAuthCallback listener) {
        // Only exceptions thrown while this call runs reach the catch below; request failures
        // arrive through the error lambda instead.
        try {
            // 请求授权信息
            AccountNetController.getInstance().requestAuthInfo(jsonObject -> {
                // Without the data object there is nothing to authorize with, so the flow reports
                // an error and never opens Alipay.
                JSONObject dataObject = jsonObject.optJSONObject(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                if (dataObject == null) {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // optString yields an empty string when the key is absent, so the isEmpty check
                // below covers both a missing and a blank value.
                String authParams = dataObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                dataObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                if (TextUtils.isEmpty(authParams)) {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // 解码授权参数
                byte[] decodedBytes = DataCipher.decrypt(Base64.decode(authParams, Base64.DEFAULT));
                // The decrypted bytes are read as UTF-8 to form the auth info string that authV2
                // expects.
                String authInfo = new String(decodedBytes, StandardCharsets.UTF_8);

                // 执行支付宝授权
                AuthTask authTask = new AuthTask(activity);
                // authV2 returns only after the Alipay flow ends; the true argument asks the SDK
                // to show its loading indicator.
                Map<String, String> resultMap = authTask.authV2(authInfo, true);

                // 构建授权结果
                AlipayAuthResult authResult = new AlipayAuthResult(resultMap, true);
                // The status is read once and reused by every branch below; the order of those
                // branches decides which callback fires when several values could match.
                String resultStatus = authResult.getResultStatus();

                // 处理授权结果
                if (TextUtils.equals(resultStatus, authSuccessCode) &&
                        TextUtils.equals(authResult.getResultCode(), resultCodeKey)) {

                    // 验证授权参数
                    if (TextUtils.isEmpty(authResult.getAuthCode()) ||
                            TextUtils.isEmpty(authResult.getUserId())) {

                        // A success status without an auth code or a user ID is logged and treated
                        // as an error rather than passed on half-filled.
                        LogUtils.e(authLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // 授权成功
                    AlipayAuthBean authData = new AlipayAuthBean(
                            authResult.getAuthCode(),
                            authResult.getUserId()
                    );
                    // Reached only when the status, the result code, the auth code and the user ID
                    // all pass the checks above.
                    notifySuccess(listener, authData);

                } else if (TextUtils.equals(resultStatus, authCancelCode)) {
                    // 用户取消授权
                    notifyCancel(listener);

                } else if (TextUtils.equals(resultStatus, authFailCode)) {
                    // 授权失败
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (TextUtils.equals(authResult.getResultCode(), resultStatusKey)) {
                    // The result code is checked only after the status has matched none of the
                    // success, cancel or fail values.
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else {
                    // 其他未知错误
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }, error -> {
                // 授权信息请求失败
                notifyError(listener, error.getMessage());
            });

        } catch (Exception e) {
            // The error callback still fires after the trace is printed, so the listener gets an
            // outcome when starting the request throws.
            e.printStackTrace();
            notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
