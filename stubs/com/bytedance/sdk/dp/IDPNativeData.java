// Stand-in for the Pangle content (DP drama/news) SDK's IDPNativeData: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
