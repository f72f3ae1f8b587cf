package com.telmeno.core.base;

/**
 * Marker interface with no methods.
 */
public interface BaseView {
}
