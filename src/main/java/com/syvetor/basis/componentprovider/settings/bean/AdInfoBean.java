package com.syvetor.basis.componentprovider.settings.bean;

/**
 * 广告信息（配置下发的广告数据）
 */
public class AdInfoBean {
}
