// Stand-in for the CSJ (Pangle) ad SDK's TTAdDislike: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
