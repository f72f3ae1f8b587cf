package com.telmeno.core.adcore.ad.loader.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告行为监测：展示是否发生在监测之中，同一类广告是否又展示了上一次的素材
 */
public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    /**
     * One flag for all types. It reflects only the latest saveResuourceId call.
     */
    private boolean sameResource;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, List<String> tags) {
        // Starting a monitor again for the same key replaces its tag list.
        monitors.put(key, tags);
    }

    /** 结束监测；展示前已开始监测时为 true */
    public synchronized boolean stopMonitor(String key) {
        // A second stop for the same key returns false.
        return monitors.remove(key) != null;
    }

    /** 记下该类广告展示的素材 id；与上一次相同时为 true */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        // put returns the previous id, so the new id is compared with the last one before it
        // replaces it. "a" then "a" gives true; "a" then "b" gives false. A null id is stored but
        // never counts as the same.
        sameResource = resourceId != null && resourceId.equals(lastResourceIds.put(type, resourceId));
        return sameResource;
    }

    /** 最近展示的素材是否与上一次相同 */
    public synchronized boolean isClickSame() {
        return sameResource;
    }
}
