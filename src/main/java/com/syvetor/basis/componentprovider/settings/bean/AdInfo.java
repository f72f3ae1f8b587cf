package com.syvetor.basis.componentprovider.settings.bean;

import lombok.Data;

/**
 * 已加载广告的信息：key 为出价胜出的代码位
 */
@Data
public class AdInfo {
    private String key;
    private double ecpm;
}
