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
    private Context context;
    private String positionId;
    private ViewGroup bannerContainer;
    private PluginCallbacks listener;
}
