/*
 * Deduplicates ad preloads by ad unit id and tells each caller through the callback whether to go
 * on loading (false) or stop because another request already covers that unit (true).
 * requestPreload queues every request onto one background thread, and preloadAd does the
 * bookkeeping there. A request that has not started marks its unit in loadingKeys until it loads
 * or fails, as long as no head is queued for that unit. A started request becomes the head entry
 * in adCache, and later unstarted requests for the same unit queue behind it. When the head loads
 * or fails, every queued request is cancelled and the unit's entry is dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdCallbackRegistry {

    /**
     * Lazy holder idiom: the single instance is created on the first call, when InstanceHolder is
     * first loaded.
     */
    public static AdCallbackRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AdCallbackRegistry INSTANCE = new AdCallbackRegistry();
    }

    /**
     * key -> 第一个请求 -> 等待它的请求列表（1->N)
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> adCache = new ConcurrentHashMap<>();

    /*
     * 正在加载的广告列表
     * */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();
    /**
     * One thread runs every preloadAd call in submission order, so the check-then-add steps on
     * loadingKeys and adCache never interleave between two preloadAd calls.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Example: an unstarted request for unit U returns false and adds U to loadingKeys. A started
     * request for U that arrives before U finishes then returns true at the loadingKeys check.
     */
    private void preloadAd(AdController request, ResultCallback4<Boolean> callback) {
        String key = request.getAdUnitId();
        // Without a unit id there is nothing to group by, so the request is answered false and
        // never tracked.
        if (TextUtils.isEmpty(key)) {
            callback.onResult(false);
            return;
        }
        RequestKey requestKey = new RequestKey();
        requestKey.request = request;

        // 请求已经开始加载
        if (request.isStarted()) {
            // An unstarted request for the same unit is still loading, so this started one is
            // redundant.
            if (loadingKeys.contains(key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        request.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onResult(true);
                return;
            }

            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> listMap;

            if (adCache.containsKey(key)) {
                listMap = adCache.get(key);
                if (listMap == null) {
                    listMap = new ConcurrentHashMap<>();
                }
            } else {
                listMap = new ConcurrentHashMap<>();
                adCache.put(key, listMap);
            }

            // 不为空->说明前面已经有请求了
            if (!listMap.isEmpty()) {
                callback.onResult(true);
                return;
            }

            // The empty list is where the else branch queues later unstarted requests for this
            // unit.
            listMap.put(requestKey, new CopyOnWriteArrayList<>());

            // 添加监听事件
            requestKey.request.addListener(new PreloadListener(request) {
                @Override
                public void onAdFailed(String message) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            request.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A load and a failure are handled alike: the queued requests are cancelled
                    // and the unit entry is removed, so the next started request for that unit
                    // becomes a new head.
                    List<RequestKey> list = findCachedRequests(request);
                    if (list == null) return;
                    for (RequestKey request1 : list) {
                        request1.request.cancel();
                    }
                    adCache.remove(request.getAdUnitId());
                }

                @Override
                public void onAdLoaded() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            request.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 读取已有的请求
                    List<RequestKey> list = findCachedRequests(request);
                    // Null when the unit entry is already gone, which leaves nothing to cancel.
                    if (list == null) return;
                    for (RequestKey request1 : list) {
                        request1.request.cancel();
                    }
                    adCache.remove(request.getAdUnitId());
                }
            });

            // 返回false，继续操作
            callback.onResult(false);
        } else {
            // 已有同 key 的请求 -> 把本次请求挂到第一个请求的列表下
            if (adCache.containsKey(key)) {
                ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestMap = adCache.get(key);
                if (!(requestMap == null || requestMap.isEmpty())) {
                    // Only the first head found is used.
                    Iterator<RequestKey> iterator = requestMap.keySet().iterator();

                    if (iterator.hasNext()) {
                        RequestKey firstKey = iterator.next();

                        CopyOnWriteArrayList<RequestKey> list = requestMap.get(firstKey);
                        if (list == null) {
                            list = new CopyOnWriteArrayList<>();
                            requestMap.put(firstKey, list);
                        }
                        list.add(requestKey);
                        callback.onResult(true);
                        return;
                    }
                }
            }

            // 记为正在加载，加载结束后移除
            requestKey.request.addListener(new PreloadListener(request) {
                @Override
                public void onAdFailed(String message) {
                    loadingKeys.remove(key);
                }

                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(key);
                }
            });
            // The removal listener is registered before the key is added. A second unstarted
            // request for a unit already listed adds another occurrence, and each finishing
            // request removes one occurrence.
            loadingKeys.add(key);
            callback.onResult(false);
        }
    }

    /**
     * Returns at once; the callback runs later on the executor thread.
     */
    public void requestPreload(AdController request, ResultCallback4<Boolean> callback) {
        // 在单线程中处理预加载请求
        executor.execute(() -> preloadAd(request, callback));
    }

    /**
     * Gives the queued list of the first head whose list is non-null. Unlike preloadAd, it only
     * rejects a null id, not an empty one.
     */
    private List<RequestKey> findCachedRequests(AdController request) {
        String key = request.getAdUnitId();
        if (key == null) return null;
        if (!adCache.containsKey(key)) return null;

        ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> listMap = adCache.get(key);
        if (listMap == null || listMap.isEmpty()) return null;

        Set<RequestKey> keys = listMap.keySet();
        for (RequestKey requestKey : keys) {
            CopyOnWriteArrayList<RequestKey> list = listMap.get(requestKey);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Holds the controller it was built for; the anonymous subclasses in preloadAd override the
     * two outcome methods.
     */
    private static class PreloadListener extends AdEventListener2 {
        final AdController request;

        public PreloadListener(AdController request) {
            this.request = request;
        }
    }

    /**
     * Map key that equals another key exactly when the wrapped controllers are equal, so request
     * must be set before the key is hashed or compared.
     */
    private static class RequestKey {
        private AdController request;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RequestKey)) return false;
            RequestKey key = (RequestKey) obj;

            return request.equals(key.request);
        }


        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }
}
