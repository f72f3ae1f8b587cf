package com.telmeno.core.contentsdk.content;

import android.app.Activity;

/** 内容页：由 ContentOpenHandler 按 json 协议打开 */
public class ContentActivity extends Activity {
}
