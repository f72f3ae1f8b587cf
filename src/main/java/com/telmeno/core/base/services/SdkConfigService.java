package com.telmeno.core.base.services;

/**
 * ISdkConfigService 的实现，应用启动时登记到 ServiceLocator；服务端没有下发城市时为空串
 */
public class SdkConfigService implements ISdkConfigService {

    @Override
    public String getCity() {
        return "";
    }
}
