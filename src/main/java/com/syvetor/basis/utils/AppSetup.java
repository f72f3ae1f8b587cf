package com.syvetor.basis.utils;

import com.syvetor.basis.net.NetConfig;

/**
 * 启动后在后台线程执行的准备工作：预先生成设备标识
 */
public class AppSetup {

    public static void setup() {
        // Fills the cached id early, so later getDeviceId calls skip the lookup and storage.
        NetConfig.getDeviceId(AppContext.getContext());
    }
}
