/*
 * Wraps one ad source, native or interstitial; each constructor fills one field and leaves the
 * other null.
 */
package unnamed;

/**
 * 持有对象
 */
public class AdHolder {

    public InterstitialAdSource interstitialAd;

    public NativeAdSource nativeAd;

    public AdHolder(NativeAdSource nativeAd) {
        this.nativeAd = nativeAd;
    }

    public AdHolder(InterstitialAdSource  adWrapper) {
        this.interstitialAd = adWrapper;
    }
}
