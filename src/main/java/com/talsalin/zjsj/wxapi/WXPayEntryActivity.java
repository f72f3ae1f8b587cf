package com.talsalin.zjsj.wxapi;

public class WXPayEntryActivity extends com.telmeno.core.support.commonsdk.wxapi.WXEntryActivity {

}
