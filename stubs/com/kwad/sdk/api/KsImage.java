// Stand-in for the Kuaishou (KS) ad/content SDK's KsImage: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
