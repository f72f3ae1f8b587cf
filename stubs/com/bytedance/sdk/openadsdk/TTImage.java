// Stand-in for the CSJ (Pangle) ad SDK's TTImage: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
