package unnamed;

/** 福利 SDK 的激励视频广告（AdProvider.createRewardAd 建出） */
public interface VideoAd {
}
