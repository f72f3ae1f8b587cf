package com.telmeno.core.base.services;

/**
 * 支持模块的服务；模块未接入时为 EmptyService
 */
public interface ISupportService {

    class EmptyService implements ISupportService {
    }
}
