package com.syvetor.basis.componentprovider.app;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 统计：开启自动采集，把登录用户同步给统计
 */
public class AnalyticsComponent {

    public void enableTracking() {
        // Only app start, app end and screen views are auto-tracked; clicks are not.
        SensorsDataAPI.sharedInstance().enableAutoTrack(Arrays.asList(
                SensorsDataAPI.AutoTrackEventType.APP_START,
                SensorsDataAPI.AutoTrackEventType.APP_END,
                SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN));
    }

    public void syncUser() {
        String userId = ComponentManager.getInstance().getUser().getUserId();
        // A null or empty id skips login, so events stay on the anonymous id.
        if (!TextUtils.isEmpty(userId)) {
            SensorsDataAPI.sharedInstance().login(userId);
        }
    }

    public void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
