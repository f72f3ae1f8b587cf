package com.syvetor.basis.componentprovider.push;

/**
 * 推送服务，由推送模块登记
 */
public interface IPushService {
}
