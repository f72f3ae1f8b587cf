// Stand-in for the CSJ (Pangle) ad SDK's TTAdSdk: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
