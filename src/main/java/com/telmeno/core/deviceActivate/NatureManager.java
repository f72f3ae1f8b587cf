package com.telmeno.core.deviceActivate;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.R;

import org.json.JSONObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自然量用户判定：判定为自然量时不加载广告源
 */
public class NatureManager {
    private static final NatureManager INSTANCE = new NatureManager();
    private volatile boolean natureEnabled;
    private volatile long lastForegroundTime;
    private PrejudgeNatureBean nature;
    /**
     * ConcurrentHashMap takes no null keys or values, so updateEcpm with a null ecpm throws
     * NullPointerException.
     */
    private final Map<Integer, String> moduleEcpm = new ConcurrentHashMap<>();

    public static NatureManager getInstance() {
        return INSTANCE;
    }

    public boolean isNatureEnabled() {
        return natureEnabled;
    }

    /** 应用回到前台：记录时间，供判定使用 */
    public void onAppForeground() {
        lastForegroundTime = System.currentTimeMillis();
    }

    /** 预判得到的自然量 id，未预判时为 null */
    public String getNatureId() {
        return nature == null ? null : nature.natureId;
    }

    public boolean isNature() {
        return nature != null && nature.isNature();
    }

    public boolean isPrejudged() {
        return nature != null;
    }

    /** 向服务端查询自然量预判；查询失败时按自然量处理 */
    public void requestNature(PrejudgeCallback callback, boolean refresh) {
        // A cached result is reused unless refresh is set, and the callback then runs at once on
        // the caller's thread.
        if (nature != null && !refresh) {
            callback.onPrejudged(nature);
            return;
        }
        String url = AppContext.getContext().getString(R.string.api_host) + AppContext.getContext().getString(R.string.path_nature);
        NetRequest.send(url, new JSONObject(), response -> {
            JSONObject data = response.optJSONObject("data");
            // A response without "data" clears the cached result, so isPrejudged turns false and
            // the next call queries again.
            nature = data == null ? null : JSON.parseObject(data.toString(), PrejudgeNatureBean.class);
            // The fallback bean goes only to the callback and is never cached. On the error path
            // the previous cached result is kept as it was.
            callback.onPrejudged(nature != null ? nature : failed());
        }, error -> callback.onPrejudged(failed()));
    }

    /**
     * Fresh on every failure: marked nature, natureId null.
     */
    private static PrejudgeNatureBean failed() {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.isNatureChannel = true;
        return bean;
    }

    /** 收益统计模块（按模块号）算出的最新值 */
    public void updateEcpm(int moduleId, String ecpm) {
        moduleEcpm.put(moduleId, ecpm);
    }
}
