/*
 * Decides whether an ad placement may be shown, using a JSON list of placement configs cached in
 * MMKV. refresh parses new JSON into the in-memory placementMap right away and then persists the
 * raw JSON on a background executor. getPlacementMap loads from the cache only while the map is
 * still null. parseConfig keeps configs whose user groups pass
 * ConfigValidator.containsCurrentCode, keyed by adPlacement. canShowAd reads the placement's
 * dayAndTimes and allows display only before a start day counted from registration, and within a
 * session limit.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPlacementManager {

    /**
     * MMKV key holding the raw config JSON; saveConfig writes it and getPlacementMap reads it.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPlacementManager.class.getSimpleName();

    public static class PlacementConfig{
        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "adPlacement")
        public String adPlacement;
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * Splits userGroup on a decoded separator; a null userGroup yields null, which makes
         * parseConfig skip the entry.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return this.userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null means not loaded yet, so the next getPlacementMap retries the cache; parseConfig
     * replaces it with a fresh map whenever the JSON parses to a list.
     */
    private Map<String, PlacementConfig> placementMap = null;
    private final MMKV kvStore = com.syvetor.basis.utils.MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Write failures are swallowed, so the in-memory map already built by refresh stays in use.
     */
    private void saveConfig(String json) {
        try {
            kvStore.encode(cacheKey, json);
        } catch (Exception ignored) {
        }
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first touched, and JVM class
     * initialization makes that happen once.
     */
    public static AdPlacementManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 仅第一次进程启动时，解析一次需要的数据
     */
    private Map<String, PlacementConfig> getPlacementMap() {
        // A non-null map, even an empty one, is never reloaded from the cache.
        if (placementMap == null) {
            // A missing key yields an empty string, which is passed straight to parseConfig.
            String cacheJson = kvStore.decodeString(cacheKey, "");
            parseConfig(cacheJson);
        }
        return placementMap;
    }

    //填充 placementMap 的数据
    private void parseConfig(String configJson) {
        try {
            if (configJson != null) {
                List<PlacementConfig> placementConfigs = JSON.parseArray(configJson, PlacementConfig.class);
                if (placementConfigs != null) {
                    // The new map replaces the old one only when parsing produced a list;
                    // otherwise the previous map is kept.
                    placementMap = new HashMap<>();
                    for (PlacementConfig config : placementConfigs) {
                        String[] groups = config.getUserGroups();
                        if (groups == null) continue;
                        for (String group : groups) {
                            // A config is kept if any of its groups matches; a later config with
                            // the same adPlacement overwrites an earlier one.
                            if (ConfigValidator.containsCurrentCode(group)) {
                                placementMap.put(config.adPlacement, config);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * suffixLog serves both as the log prefix and as the placement key looked up in the map.
     */
    public boolean canShowAd(String suffixLog) {
        LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 逻辑说明：是从配置里面解析出来的，本地缓存
        Map<String, PlacementConfig> placementMap = getPlacementMap();

        if (placementMap == null) {
            LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        if (placementMap.isEmpty()) {
            LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // Placements absent from the map fall through to the final return false.
        if (placementMap.containsKey(suffixLog)) {
            PlacementConfig config = placementMap.get(suffixLog);
            if (config == null) {
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            //处理能解析出具体数据的情况
            LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
            String dayAndTimes = config.dayAndTimes;
            int startDay,times;
            try {
                // dayAndTimes is expected as "<startDay><sep><times>"; a missing half or
                // non-numeric text throws and is caught below, giving false.
                String[] split = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                startDay = Integer.parseInt(split[0]);
                times = Integer.parseInt(split[1]);
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+startDay);
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+times);

                UserInfo userInfo = ComponentManager.getInstance().getAccountService().getUser();
                // Without a logged-in user, the current time stands in for the registration time.
                long days = com.syvetor.basis.utils.date.DateUtil.daysBetween(userInfo != null ? userInfo.registerTime : System.currentTimeMillis(), System.currentTimeMillis());
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+days+StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Display is only possible while days < startDay; with startDay 3, days 0, 1 and 2
                // qualify and day 3 onward returns false.
                if (days < startDay) {
                    LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+days);
                    // 不限制次数
                    if (times == -1) {
                        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+times);
                        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    long appSessionId = AppConfig.getSessionId();
                    LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+appSessionId+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With times 5, session id 5 passes and session id 6 returns false.
                    if (appSessionId <= times) {
                        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+times);
                        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    } else {
                        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+days);
                        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+days);
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            } catch (Exception e) {
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{})+e.toString());
                LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(logTag,suffixLog+StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Null or empty JSON is ignored so the current config stays. Otherwise the map is rebuilt
     * synchronously first, and the JSON is saved afterwards, whether or not parsing produced a
     * map.
     */
    public void refresh(String json) {
        if (!TextUtils.isEmpty(json)) {
            parseConfig(json);
            TaskExecutor2.getInstance().execute(() -> saveConfig(json));
        }
    }

    private static final class InstanceHolder {
        private static final AdPlacementManager instance = new AdPlacementManager();

    }

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private AdPlacementManager() {
    }
}
