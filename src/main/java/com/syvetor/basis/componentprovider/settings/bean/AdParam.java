package com.syvetor.basis.componentprovider.settings.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.PluginCallbacks;

import lombok.Data;

/**
 * 一个广告位的加载参数
 */
@Data
public class AdParam {
    /**
     * Used to create each platform loader for this position.
     */
    private Context context;
    private String positionId;
    /**
     * Handed to every loader in the chain through the shared worker params.
     */
    private ViewGroup bannerContainer;
    /**
     * When null, the ad loader sends callbacks to a new PluginCallbacks.
     */
    private PluginCallbacks listener;
    /** 广告关闭后自动再加载一条 */
    private boolean autoRequest;

    // Kotlin 调用方看不到 lombok 生成的存取方法
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public PluginCallbacks getListener() {
        return listener;
    }

    public void setListener(PluginCallbacks listener) {
        this.listener = listener;
    }

    public boolean isAutoRequest() {
        return autoRequest;
    }

    public void setAutoRequest(boolean autoRequest) {
        this.autoRequest = autoRequest;
    }
}
