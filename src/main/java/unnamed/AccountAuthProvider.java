package unnamed;

import android.content.Context;

/**
 * 微信授权：解除（onLoaded）与登录取用户信息（onLoadFailed）
 */
public interface AccountAuthProvider {
    /**
     * Neither method returns a result; both report back only through the callback.
     */
    void onLoaded(Context context, UpdateCallback callback);

    void onLoadFailed(Context context, UpdateCallback callback);
}
