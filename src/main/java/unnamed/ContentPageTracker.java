/*
 * Measures how long two kinds of activity stay alive, DPNewsDetailActivity and DPDrawPlayActivity.
 * onActivityCreated stores a start time for them, and onActivityDestroyed sends the elapsed
 * milliseconds through ContentActionRouter with the shared config. All other lifecycle callbacks
 * do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ContentPageTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by class name rather than by instance, so a second activity of the same class
     * overwrites the first one's start time. Entries are never removed.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    /**
     * Static and shared by every tracker; it is null until setContentConfig is called and is read
     * on each destroy.
     */
    private static ContentConfig contentConfig;

    public static void setContentConfig(ContentConfig config) {
        contentConfig = config;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (activity instanceof DPNewsDetailActivity) {
            // 在 Activity 创建时记录启动时间戳
            activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
        } else if (activity instanceof DPDrawPlayActivity) {
            activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof DPNewsDetailActivity) {
            Long value = activityStartTimes.get(activity.getClass().getName());
            // With no recorded start, 0 is used, so the reported duration equals the current epoch
            // time in milliseconds.
            if(value == null){
                value = 0L;
            }
            // 计算页面停留时长
            long duration = System.currentTimeMillis() - value;
            // 上报页面停留时长
            ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withConfig(contentConfig)
                    .withDuration(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                    .send();
        } else if (activity instanceof DPDrawPlayActivity) {
            Long value = activityStartTimes.get(activity.getClass().getName());
            if(value == null){
                value = 0L;
            }
            // 计算页面停留时长
            long duration = System.currentTimeMillis() - value;
            // 上报页面停留时长
            ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withConfig(contentConfig)
                    .withDuration(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                    .send();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }
}
