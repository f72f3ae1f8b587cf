package com.syvetor.basis.componentprovider.settings.bean;

/**
 * 配置变化通知
 */
public class ConfigChange {
}
