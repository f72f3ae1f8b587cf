package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/**
 * 描述 支付宝登录处理类型
 */
public interface AlipayAccountHandler {
    /**
     * 处理登录
     * @param context
     * @param callback
     */
    void login(Context context, AlipayAuthCallback callback);

    /**
     * 处理登出
     * @param context
     * @param callback
     */
    void logout(Context context, AlipayAuthCallback callback);
}
