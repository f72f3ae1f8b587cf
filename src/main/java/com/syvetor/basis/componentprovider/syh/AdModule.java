package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告模块：按广告位配置为 EcpmAdLoader 创建加载器
 */
public class AdModule {
    private final Map<String, PositionConfigBean> positions = new HashMap<>();

    /** 服务端下发的广告位配置 */
    public synchronized void putPositionConfig(String positionId, PositionConfigBean config) {
        positions.put(positionId, config);
    }

    /**
     * A position without config still gets a loader, whose load reports onMessage right away.
     */
    public synchronized AdLoader createLoader(AdParam param) {
        return new AdLoader(param, positions.get(param.getPositionId()));
    }
}
