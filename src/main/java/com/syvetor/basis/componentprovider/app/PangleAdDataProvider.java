package com.syvetor.basis.componentprovider.app;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 穿山甲广告 SDK 的就绪状态：内容 SDK 在其就绪后初始化
 */
public class PangleAdDataProvider {
    private boolean ready;

    public void initSDKAdData(Context context, Function0<Unit> onReady) {
        // Set before onReady runs, so the callback already sees isAdDataReady return true.
        ready = true;
        onReady.invoke();
    }

    public boolean isAdDataReady() {
        return ready;
    }
}
