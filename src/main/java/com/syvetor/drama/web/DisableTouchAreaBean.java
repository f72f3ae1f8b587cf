package com.syvetor.drama.web;

/**
 * H5 页面声明的一块不响应触摸的区域
 */
public class DisableTouchAreaBean {
}
