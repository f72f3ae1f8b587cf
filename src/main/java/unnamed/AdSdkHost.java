/*
 * Declares what the ad code asks of its host app: permission checks, device and install
 * identifiers, extra data, config, and showing an ad by position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

/**
 * 广告服务对业务层的依赖接口
 */
public interface AdSdkHost {
    boolean isAdAllowed(Context context, String productId);

    String getOaid();

    String getAndroidId();

    String getDeviceId();

    String getInstallId();

    int getAppId();

    Map<String, Object> getExtraInfo();

    void showAd(Activity activity, String posId);

    /**
     * May return null, so callers must handle a missing config.
     */
    @Nullable
    JSONObject getConfigJson();
}
