package com.syvetor.basis.base.activity;

/**
 * 标题栏设置：titleBarOptions() 返回 null 时页面不显示标题栏
 */
public class TitleBarOptions {
}
