package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.settings.bean.ValidCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 各广告位已加载、未展示的广告缓存：加载成功时登记，展示或销毁时移除，过期的不再有效
 */
public class CacheComponent {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final Map<String, List<ValidCache>> caches = new HashMap<>();
    private long nextId;

    synchronized ValidCache put(String positionId, double ecpm) {
        // Ids start at 1 and only grow, so awardId is unique, for example "pos_1".
        long id = ++nextId;
        ValidCache cache = new ValidCache(id, positionId + "_" + id, ecpm, System.currentTimeMillis() + VALID_MS);
        List<ValidCache> list = caches.get(positionId);
        if (list == null) {
            caches.put(positionId, list = new ArrayList<>());
        }
        list.add(cache);
        return cache;
    }

    /**
     * ValidCache does not override equals, so only the same object is removed.
     */
    synchronized void remove(String positionId, ValidCache cache) {
        List<ValidCache> list = caches.get(positionId);
        if (list != null) {
            list.remove(cache);
        }
    }

    /** 广告位的有效缓存，eCPM 从高到低，最多 limit 条 */
    public synchronized List<ValidCache> getValidCaches(String positionId, int limit) {
        List<ValidCache> list = caches.get(positionId);
        if (list == null) {
            return new ArrayList<>();
        }
        long now = System.currentTimeMillis();
        for (Iterator<ValidCache> it = list.iterator(); it.hasNext(); ) {
            // Expired entries are removed only here, when caches are read.
            if (it.next().getExpireAt() <= now) {
                it.remove();
            }
        }
        // Sorts a copy, so the stored list keeps insertion order. limit must not be negative,
        // because subList would throw.
        List<ValidCache> valid = new ArrayList<>(list);
        Collections.sort(valid);
        return valid.size() > limit ? valid.subList(0, limit) : valid;
    }
}
