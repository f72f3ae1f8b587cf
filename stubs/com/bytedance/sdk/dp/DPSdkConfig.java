// Stand-in for the Pangle content (DP drama/news) SDK's DPSdkConfig: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    DPSdkConfig() {
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
