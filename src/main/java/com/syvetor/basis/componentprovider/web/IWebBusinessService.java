package com.syvetor.basis.componentprovider.web;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 业务模块登记的 H5 服务：为每个 WebView 创建 JS 接口对象
 */
public interface IWebBusinessService extends IProvider {
    /**
     * ARouter path under which a business module registers this provider.
     */
    String PATH = "/web_business/service/main";

    /**
     * Return a fresh object on each call, since each WebView gets its own.
     */
    WebInterface createWebInterface();
}
