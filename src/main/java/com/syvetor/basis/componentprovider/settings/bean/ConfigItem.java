package com.syvetor.basis.componentprovider.settings.bean;

/**
 * 配置条目
 */
public class ConfigItem {
    public String key;
    public String value;
}
