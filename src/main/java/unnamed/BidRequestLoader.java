/*
 * Sends a server-to-server bid request for one ad slot and hands the result to a RequestCallback
 * as a CSJS2SBiddingBean.Resp. loadBid picks one of two protocols from the ad config. The custom
 * one sends a binary protobuf BidRequest and converts the returned BidResponse into a Resp. The
 * standard one sends a Req and passes the returned Resp through unchanged. Both build a
 * ProtoRequest on the BaseRequest context with method code 1, and report either the parsed
 * response or the error message through the same callback. The loader is a lazily created
 * singleton reached through getInstance.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestCallback;
import unnamed.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public final class BidRequestLoader extends BaseRequest{

    /**
     * Custom protocol: the body carries a fresh unique request id, the caller's userExtData as the
     * IP, the SDK token and a single ad slot. A null id, IP or token is sent as an empty string,
     * and only this path switches the request to binary encoding.
     */
    private void requestCustomBid(final String sdkAuthToken, String appId, String posId, final  String userExtData, final RequestCallback<CSJS2SBiddingBean.Resp> callback) {
        final long startTime1 = System.currentTimeMillis();
        ProtoRequest<CSJS2SBiddingCustomBean.BidResponse> request  = ProtoRequest.newBuilder(mContext,CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .useBinary()
                .setBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nullToEmpty(IdGenerator.generateUniqueId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.nullToEmpty(userExtData))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{})+
                                        AdConfigManager.getInstance().getProductId()+
                                        StringDecoder.decode(new byte[]{}, new byte[]{})+
                                        appId +
                                        StringDecoder.decode(new byte[]{}, new byte[]{})+
                                        posId
                                )
                                .build())
                        .setSdkToken(StringUtils.nullToEmpty(sdkAuthToken))
                        .build())
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .method(1)
                .success(bidResponse -> {
                        // Runs when a response is parsed: it logs the response as JSON, then
                        // copies status code, reason and description into a fresh Resp before
                        // looking at any ads.
                        long start = System.currentTimeMillis();
                        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(bidResponse));
                        CSJS2SBiddingBean.Resp.Builder resp = CSJS2SBiddingBean.Resp.newBuilder()
                                .setStatusCode(bidResponse.getStatusCode())
                                .setReason(bidResponse.getReason())
                                .setDesc(bidResponse.getDesc());
                        // Only the first ad is read; with no ads the Resp carries just the status
                        // fields, with no price, markup or notice URLs.
                        if(bidResponse.getAdsCount()>0){
                            // The raw price is divided by 100 as a double, so a price of 1250
                            // becomes 12.5 and 7 becomes 0.07.
                            resp.setPrice(bidResponse.getAds(0).getPrice()/100.0);
                            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta materialMeta = bidResponse.getAds(0).getCreative();
                            // Ad markup and notice URLs are copied only when the creative has at
                            // least one win or loss notice URL; otherwise the Resp gets the price
                            // alone.
                            if(materialMeta.getWinNoticeUrlCount()>0||materialMeta.getLossNoticeUrlCount()>0){
                                resp.setAdm(materialMeta.getAdm());
                                List<String> winUrls = materialMeta.getWinNoticeUrlList();
                                for (String url : winUrls) {
                                    resp.addWinNoticeUrl(url);
                                }
                                List<String> lossUrls = materialMeta.getLossNoticeUrlList();
                                for (String url : lossUrls) {
                                    resp.addLossNoticeUrl(url);
                                }
                            }
                        }
                        // onSuccess is called for every parsed response, whatever its status code,
                        // so a response with no bid still arrives here rather than in onFail.
                        callback.onSuccess(resp.build());

                        long stop = System.currentTimeMillis() - start;
                        // The elapsed milliseconds are printed only when they pass this fixed
                        // threshold; the same check follows each timed block in this class.
                        if (stop > 1698044803510L) {
                            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                })
                .fail(error -> {
                        long start = System.currentTimeMillis();
                        // The callback receives only the error's message text, not the error
                        // object itself.
                        callback.onFail(error.getMessage());
                        long stop = System.currentTimeMillis() - start;
                        if (stop > 1698044803510L) {
                            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                })
                .build();
        // request() starts the call; the timing below covers building the request and the time
        // until request() returns.
        request.request();

        long stop2 = System.currentTimeMillis() - startTime1;
        if (stop2 > 1698044803510L) {
            System.out.println(stop2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the one shared loader: reading InstanceHolder.INSTANCE triggers that class's
     * initialization on first use, and the JVM runs class initialization once.
     */
    public static BidRequestLoader getInstance() {
        long start = System.currentTimeMillis();
        long startKw = System.currentTimeMillis();
        BidRequestLoader holder = InstanceHolder.INSTANCE;
        long stopKw = System.currentTimeMillis() - startKw;
        if (stopKw > 1698044803509L) {
            System.out.println(stopKw + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BidRequestLoader __result = holder;
        long stop = System.currentTimeMillis() - start;
        if (stop > 1698044803509L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * INSTANCE is created only when getInstance first touches this holder class, not when
     * BidRequestLoader itself loads.
     */
    private static class InstanceHolder {
        private static final BidRequestLoader INSTANCE = new BidRequestLoader();
    }

    /**
     * Private, so instances come only from the holder; the application from AdConfigManager is
     * handed to BaseRequest as the context.
     */
    private BidRequestLoader() {
        super(AdConfigManager.getApplication());
    }

    /**
     * Standard protocol: sends the token and one slot string to a URL built from the base host and
     * two path parts. Unlike the custom path it sends no IP and no request id, and the server's
     * Resp goes to the callback unchanged.
     */
    private void requestStandardBid(final String sdkAuthToken, String appId, String posId, final RequestCallback<CSJS2SBiddingBean.Resp> callback) {
        final long startTime1 = System.currentTimeMillis();
        ProtoRequest<CSJS2SBiddingBean.Resp> request  = ProtoRequest.newBuilder(mContext,CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.nullToEmpty(sdkAuthToken))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{})+ AdConfigManager.getInstance().getProductId()+
                                StringDecoder.decode(new byte[]{}, new byte[]{})+appId+
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                +posId)
                        .build())
                .url(AppInfoUtils.buildUrl(AppInfoUtils.getBaseHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                )
                .method(1)
                .success(resp -> {
                        long start = System.currentTimeMillis();
                        // The JSON dump is built only when logging is enabled; the custom path
                        // formats it every time.
                        if(AppLogger.isEnabled()) {
                            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                        }
                        callback.onSuccess(resp);
                        long stop = System.currentTimeMillis() - start;
                        if (stop > 1698044803510L) {
                            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                })
                .fail(error -> {
                        long start = System.currentTimeMillis();
                        callback.onFail(error.getMessage());
                        long stop = System.currentTimeMillis() - start;
                        if (stop > 1698044803510L) {
                            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                })
                .build();
        request.request();

        long stop2 = System.currentTimeMillis() - startTime1;
        if (stop2 > 1698044803510L) {
            System.out.println(stop2 +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns null; the timing here measures only the assignment.
     */
    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        String result = null;
        long stop = System.currentTimeMillis() - start;
        if (stop > 1698044803510L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Uses the custom S2S bidding protocol when the ad config enables it, otherwise the standard one.
    public void loadBid(String sdkAuthToken, String appId, String posId, String ip,
                        RequestCallback<CSJS2SBiddingBean.Resp> callback){
        long start = System.currentTimeMillis();
        // The ip argument reaches only the custom request; the standard path drops it.
        if(AdConfig.getInstance().isCustomBidding()){
            requestCustomBid(sdkAuthToken,appId,posId,ip,callback);
        }else{
            requestStandardBid(sdkAuthToken,appId,posId,callback);
        }
        long stop = System.currentTimeMillis() - start;
        if (stop > 1698044803509L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
