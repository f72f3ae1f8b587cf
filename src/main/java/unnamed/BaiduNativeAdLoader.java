/*
 * Loads a feed-style native ad through the SDK's native manager and fits it into the shared loader
 * flow as an interaction ad source. loadAfterInit sends the request. On success, the first
 * response is kept in nativeResponse, wrapped as nativeAdData, and announced through adListener.
 * The empty-result, no-ad and request-failure callbacks each record a load failure and hand over
 * to the next loader via loadNext. When bidding, the response's eCPM level becomes this source's
 * price, and the result is reported back to the SDK: a loss in biddingECPMLoss, or a win when the
 * ad is shown. nativeResponse stays null until a load succeeds, so bid reporting, the show
 * listener and getAdvertiserObject all depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader extends BaseAdLoader{


    /**
     * Created once, in the constructor, for the inherited positionId, which is read only after
     * super(...) has returned.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First ad of the most recent successful load; it stays null until onNativeLoad receives a
     * non-empty list, and a later failed load leaves the previous value in place.
     */
    private NativeResponse nativeResponse;


    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, requestId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long selfTimeMethodStart = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            // The reason comes from the base class's eCPM status and the extras map is built from
            // the winning loader, so both describe this particular auction.
            String reason = getEcpmStatus();
            HashMap extras = buildReportParams(winner);
            // Logs the source type, position id, reason and extras before notifying the SDK.
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +  getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reason +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            nativeResponse.biddingFail(reason, extras);
        }
        long now = System.currentTimeMillis();
        if (now - selfTimeMethodStart > 1698044803464L) {
            System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long selfTimeMethodStart = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null) {

                @Override
                public void onAdShowed() {
                    long selfTimeMethodStart = System.currentTimeMillis();
                    // The base dispatcher's handling runs before the bid success is reported.
                    super.onAdShowed();
                    if (isBidding()) {
                        if (nativeResponse != null) {
                            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                    StringDecoder.decode(new byte[]{}, new byte[]{})  + nativeResponse.getECPMLevel());
                            // A win is confirmed only once the ad is displayed, passing the same
                            // eCPM level that set the bid price at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long now = System.currentTimeMillis();
                    if (now - selfTimeMethodStart > 1698044803464L) {
                        System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long now = System.currentTimeMillis();
        if (now - selfTimeMethodStart > 1698044803464L) {
            System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long selfTimeMethodStart = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long now = System.currentTimeMillis();
        if (now - selfTimeMethodStart > 1698044803464L) {
            System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long selfTimeMethodStart = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long now = System.currentTimeMillis();
        if (now - selfTimeMethodStart > 1698044803464L) {
            System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long selfTimeMethodStart = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long now = System.currentTimeMillis();
        if (now - selfTimeMethodStart > 1698044803464L) {
            System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void loadAfterInit() {
        long selfTimeMethodStart = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The SID is read from AdConfigManager on every load, so a changed value takes effect on
        // the next request.
        baiduNativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            // 返回的广告列表只取第一个用于展示
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long selfTimeMethodStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it is recorded and the chain moves to
                // the next loader, leaving nativeResponse as it was.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long now = System.currentTimeMillis();
                    if (now - selfTimeMethodStart > 1698044803463L) {
                        System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Stored before the bidding check and the wrapping, because both read this field.
                nativeResponse = nativeResponses.get(0);
                if (isBidding()) {
                    // In bidding mode, the SDK's eCPM level string is parsed by the base class
                    // into the price this source offers against others.
                    double parseEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                }

                // The ad is wrapped with adListener before onAdLoaded fires, so listeners find
                // nativeAdData ready; doShow later swaps in its own listener.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long now = System.currentTimeMillis();
                if (now - selfTimeMethodStart > 1698044803463L) {
                    System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //本次请求没有出广告资源，会返回错误码和原因
            @Override
            public void onNoAd(int i, String s) {
                long selfTimeMethodStart = System.currentTimeMillis();
                // The error code and the SDK message are joined into one string, which serves both
                // the error log and the failure stat.
                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                // Handing over to the next loader keeps the request chain going instead of
                // stopping at this source.
                loadNext();
                long now = System.currentTimeMillis();
                if (now - selfTimeMethodStart > 1698044803463L) {
                    System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long selfTimeMethodStart = System.currentTimeMillis();
                long now = System.currentTimeMillis();
                if (now - selfTimeMethodStart > 1698044803463L) {
                    System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long selfTimeMethodStart = System.currentTimeMillis();
                //请求广告接口失败回调
                String reason = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
                long now = System.currentTimeMillis();
                if (now - selfTimeMethodStart > 1698044803463L) {
                    System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long selfTimeMethodStart = System.currentTimeMillis();
                //下载视频素材失败回调
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                if (now - selfTimeMethodStart > 1698044803463L) {
                    System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long selfTimeMethodStart = System.currentTimeMillis();
                //下载视频素材成功回调
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                if (now - selfTimeMethodStart > 1698044803463L) {
                    System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long now = System.currentTimeMillis();
        if (now - selfTimeMethodStart > 1698044803464L) {
            System.out.println(now - selfTimeMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
