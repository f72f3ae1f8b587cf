package com.syvetor.basis.componentprovider.web;

/**
 * 承载 H5 页面、向页面注入 JS 接口的容器（页面或浮窗）
 */
public interface InjectJSContainer {
}
