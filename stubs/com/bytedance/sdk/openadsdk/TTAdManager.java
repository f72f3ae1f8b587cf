// Stand-in for the CSJ (Pangle) ad SDK's TTAdManager: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return "";
    }
}
