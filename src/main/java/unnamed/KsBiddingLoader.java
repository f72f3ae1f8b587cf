/*
 * Loads Kuaishou ads either directly or through a server-to-server bid. In bidding mode,
 * loadAfterInit gets a bid token from the Kuaishou SDK and sends it with positionId and ip through
 * KuaiShouBidLoader. On a usable bid it rewrites the first bid's ecpm and win-notice URL, keeps
 * the result as JSON in bidResponse and passes price and notice URLs to setBiddingResult, while
 * buildScene later hands bidResponse to each KsScene. Bid failures are posted to the main thread,
 * where handleLoadFailed moves to the next source, records the failure and sends the loss notice;
 * reportBiddingPrice sends the win notice.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingLoader extends com.telmeno.core.adcore.ad.loader.BaseAdLoader {

    /**
     * Winner-type codes written into the loss-notice URL: TYPE_FIRST when the winning loader's
     * source type equals the one string checked in requestBidding, TYPE_SECOND for every other
     * source type.
     */
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;

    /**
     * JSON form of the rewritten Kuaishou response, set only on a successful bid in onBidResponse
     * and read by buildScene, which attaches it only when non-empty, so scenes built before a bid
     * carry no bid response.
     */
    protected String bidResponse;

    public KsBiddingLoader(Context appContext, AdSource adHolder, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(appContext, adHolder, positionConfigItem,adListener,adWorkerParams, sceneId);
    }

    /**
     * Returns true unconditionally; the timing check around it never changes the result.
     */
    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    /**
     * ECPM calculation is reported as supported exactly when the base class says this loader runs
     * in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }


    /**
     * 获取快手竞价请求的 token，SDK 未初始化时返回 null
     */
    private String requestBidToken(){
        long startTime = System.currentTimeMillis();
        // Without a load manager no token can be requested; the null return makes loadAfterInit
        // post a failure with code 504 instead of calling fetchBid.
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return null;
        }
        // The token is requested for the same scene buildScene produces for loading, so it
        // includes the reward callback data and any stored bidResponse.
        KsScene scene =  buildScene().build();
        String bidToken = KsAdSDK.getLoadManager().getBidRequestToken(scene);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return bidToken;
    }


    /**
     * Once the loader has timed out the failure is dropped, so a late bid result neither moves to
     * another source nor records a second failure. Otherwise loadNext runs first, then the code
     * and message are recorded joined by a separator, then requestBidding sends the loss notice,
     * which does nothing unless lossNotifyUrl is set.
     */
    private void handleLoadFailed(String errorCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        requestBidding();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Callbacks of the win-notice request sent by reportBiddingPrice; both only write a debug log
     * and leave loader state unchanged, so a failed notice is not retried.
     */
    private void onEcpmError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+ StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private void onEcpmSuccess(String ecpm) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+ StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Callbacks of the loss-notice request sent by requestBidding, which likewise only log.
     */
    private void onRequestError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+ StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 在主线程处理加载失败
     * @param errorCode
     * @param errMsg
     */
    private void postLoadFailed(String errorCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        // Defers handleLoadFailed to the main thread, so loadNext and the statistics calls run
        // there whatever thread the bid callback arrived on; this method returns before they run.
        ThreadUtils3.postToMain(() -> handleLoadFailed(errorCode , errMsg));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 上报请求成功后的处理
     * @param response
     */
    private void onRequestSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+ StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 快手 SDK 已初始化时执行，否则按加载失败处理
     */
    protected void runWithLoadManager(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // When the SDK has no load manager the runnable is skipped for good: the loader moves to
        // the next source and records a failure instead of waiting for initialization.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Copies the request id found under one key of the map into mStatisticsAdBean as a string; a
     * null map or a missing key leaves the previously stored id in place.
     */
    protected void updatePlacementRequestId(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object requestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId != null) {
                mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void requestBidding() {
        long startTime = System.currentTimeMillis();
        // A loss notice is sent only when lossNotifyUrl is set; winnerLoader must then be
        // non-null, since its source type is read without a check.
        if (lossNotifyUrl != null) {
            String sourceType = winnerLoader.getSource().getSourceType();
            int winnerType;
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                winnerType = TYPE_FIRST;
            } else {
                winnerType = TYPE_SECOND;
            }
            String winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (winnerType == TYPE_SECOND) {
                // 按来源类型匹配对应的名称
                int index = -1;
                // Compares the hash first and confirms with equals, so a different string with an
                // equal hash still falls to index -1; three source types map to indexes 0 to 2,
                // and any other type takes the default name.
                int hashCode = sourceType.hashCode();
                if (hashCode != 67034) {
                    if (hashCode != 70423) {
                        if (hashCode == 93498907 && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 2;
                        }
                    } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 0;
                }
                switch (index) {
                    case 0:
                        winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            }
            // Fills three tokens in the loss URL with winnerPrice, winnerType and winnerName; for
            // example a second-type winner with winnerPrice 350 puts "350" and "2" into the URL
            // plus the name chosen above. replace changes every occurrence and leaves the URL as
            // is when a token is absent.
            String reportUrl = lossNotifyUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerType))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winnerName);
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNotifyUrl);
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl);
            // Sent once, asynchronously; the response only reaches the logging callbacks.
            NetRequest.builder(AdConfigManager.getContext()).url(reportUrl).success(response -> onRequestSuccess(response))
                    .fail(error -> onRequestError(error)).buildRequest().send();
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Outside bidding mode no token or bid is requested and loading goes straight to
        // loadDirectly.
        if (isBiddingMode()) {
            String bidToken = requestBidToken();
            // A null or empty token ends the attempt with failure code 504 before any network
            // request.
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailed(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            // fetchBid answers asynchronously; success or failure of this load is decided only in
            // the callback below.
            KuaiShouBidLoader.getInstance().fetchBid(bidToken, positionId, ip, new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    long startTime = System.currentTimeMillis();
                    // The result object must be a KuaiShouS2SBiddingBean.Resp, or the cast throws
                    // here.
                    onBidResponse((KuaiShouS2SBiddingBean.Resp)obj);
                    long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                public void onBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    String errorCode = String.valueOf(ksOriginResponse.getResult());
                    String errMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();

                    KuaiShouS2SBiddingBean.AdBids bids = null;
                    // A bid counts only when the result code is 1 and the list holds at least one
                    // bid; only the first bid is used, whatever follows it.
                    boolean success = ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty();
                    if(success){
                        bids = adBidsList.get(0);
                        String bidEcpm = String.valueOf(bids.getBidEcpm());
                        success = !TextUtils.isEmpty(bidEcpm);
                    }

                    if(success){
                        String winNoticeUrl = bids.getWinNoticeUrl();
                        // The bid's ecpm is what gets written both as the new bidEcpm and into the
                        // win-notice URL token.
                        long ecpmValue = bids.getEcpm();
                        if(!TextUtils.isEmpty(winNoticeUrl)){
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpmValue));
                        }

                        KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse2 = null;
                        try {
                            // The protobuf messages are rebuilt with toBuilder rather than edited:
                            // the bid at index 0 is replaced by a copy carrying the ecpm and the
                            // filled win-notice URL, and the new response is printed as JSON.
                            ksOriginResponse2 = ksOriginResponse.toBuilder()
                                    .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder()
                                            .setBidEcpm(ecpmValue)
                                            .setWinNoticeUrl(winNoticeUrl)
                                            .build())
                                    .build();
                            //设置新的竞价回复
                            bidResponse = JsonFormat.printToString(ksOriginResponse2);
                            // The ecpm is divided by 100 before it becomes the bidding amount, so
                            // an ecpm of 1250 is passed as 12.5.
                            Double amount = bids.getEcpm() / 100.0d;
                            setBiddingResult(bidResponse, amount, winNoticeUrl, bids.getLossNoticeUrl());
                        }catch (Exception e){
                            success = false;
                            errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            errorCode = String.valueOf(512);
                        }
                        if (success) {
                            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803404L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                            return;
                        }
                    }

                    //失败上报
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    postLoadFailed(errorCode, errMsg);
                    long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803404L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onFail(String errMsg) {
                    long startTime = System.currentTimeMillis();
                    // Request-level failures use code 510 and carry the message from the request
                    // layer.
                    postLoadFailed(String.valueOf(510), errMsg);
                    long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803404L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }


            });
        } else {
            loadDirectly();
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }


    @Override
    protected void reportBiddingPrice() {
        long startTime = System.currentTimeMillis();
        // A win notice is sent only when winNotifyUrl is set; two tokens are filled, one with
        // getEcpmByProperty and one with getEcpm, each replaced at every occurrence.
        if (winNotifyUrl != null) {
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String adReportUrl = winNotifyUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty())).
                    replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adReportUrl);
            NetRequest.builder(AdConfigManager.getContext()).url(adReportUrl).success(response -> onEcpmSuccess(response))
                    .fail(error -> onEcpmError(error)).buildRequest().send();
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }


    /**
     * 构建快手广告请求场景
     */
    protected KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        // positionId must parse as a long; otherwise Long.parseLong throws, including when called
        // from requestBidToken.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));

        // The reward callback data holds the user id and the extra data under two separate keys.
        Map<String, String> rewardCallbackData = new HashMap<>();
        rewardCallbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        rewardCallbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(rewardCallbackData);

        // Only after a successful bid is the stored response attached, so the following load uses
        // the won bid.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }

        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return sceneBuilder;
    }


    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        AdInfo adInfo;
        // Any Throwable from fetching or casting the advertiser information, a ClassCastException
        // included, is logged and treated as no information, leaving the statistics bean
        // untouched.
        try {
            adInfo = (AdInfo) this.getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo = null;
        }
        if (adInfo != null) {
            if (adInfo.adBaseInfo != null) {
                // With an app name present, the app name, developer and package are copied;
                // without one, the product name stands in as the app name. The ad description is
                // copied in both cases whenever adBaseInfo exists.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
                }
                mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
            }

        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698044803405L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
