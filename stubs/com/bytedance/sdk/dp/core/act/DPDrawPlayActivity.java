// Stand-in for the Pangle content (DP drama/news) SDK's DPDrawPlayActivity: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
