package com.syvetor.basis.net;

import android.content.Context;

/**
 * 网络模型基类：持有 Context，子类给出服务路径
 */
public abstract class BaseNetModel {
    protected final Context context;

    public BaseNetModel(Context context) {
        // Stored as given; pass an application context if the model outlives a page.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract String getBaseUrl();

    /** 服务名：即子类的服务路径 */
    public String getServiceName() {
        return getBaseUrl();
    }
}
