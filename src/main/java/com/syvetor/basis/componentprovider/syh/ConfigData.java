package com.syvetor.basis.componentprovider.syh;

/**
 * 保存在本地的配置 JSON 的映射
 */
public class ConfigData {
    /**
     * Field names must match the keys of the stored JSON.
     */
    public long currentVideoTime;
    public String ecpms;

    @Override
    public String toString() {
        return "ConfigData{currentVideoTime=" + currentVideoTime + ", ecpms=" + ecpms + "}";
    }
}
