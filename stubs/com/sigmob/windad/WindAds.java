// Stand-in for the Sigmob ad SDK's WindAds: not the vendor's code; written from this app's calls.
package com.sigmob.windad;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return "";
    }
}
