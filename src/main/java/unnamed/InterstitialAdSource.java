package unnamed;

/** 插屏广告来源，由 AdHolder 持有 */
public interface InterstitialAdSource {
}
