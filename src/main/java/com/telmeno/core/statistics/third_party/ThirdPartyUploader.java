package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把选定事件转发给登记的第三方统计通道
 */
public class ThirdPartyUploader {
    private static final ThirdPartyUploader INSTANCE = new ThirdPartyUploader();
    /**
     * Copy-on-write, so register during execUpload is safe and each loop sees a snapshot.
     */
    private final List<IThirdPartyStatistics> channels = new CopyOnWriteArrayList<>();

    public static ThirdPartyUploader getInstance() {
        return INSTANCE;
    }

    public void register(IThirdPartyStatistics channel) {
        // A channel registered twice receives every event twice.
        channels.add(channel);
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        for (IThirdPartyStatistics channel : channels) {
            channel.execUpload(context, eventName, properties);
        }
    }
}
