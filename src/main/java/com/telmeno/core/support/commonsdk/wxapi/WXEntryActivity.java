package com.telmeno.core.support.commonsdk.wxapi;

/**
 * 微信支付的回调页：与登录回调页同样把 Intent 交给 WXAPI 后关闭
 */
public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
