package com.talsalin.zjsj.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
