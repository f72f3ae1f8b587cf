// Stand-in for the CSJ (Pangle) ad SDK's TTFeedAd: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd() {
    }
}
