package com.telmeno.core.base.services;

/** SDK 下发的配置 */
public interface ISdkConfigService {
    String getCity();
}
