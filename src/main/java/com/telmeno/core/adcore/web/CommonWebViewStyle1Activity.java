package com.telmeno.core.adcore.web;

/** 样式 1 的 H5 页面 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
