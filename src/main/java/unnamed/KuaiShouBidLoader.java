/*
 * Requests a server-to-server bid for one ad placement and returns it to the caller's
 * RequestCallback as a protobuf Resp. One shared instance, created when getInstance is first
 * called, routes each fetchBid call by a config flag. One path POSTs a JSON body through a shared
 * Volley queue and copies the JSON reply field by field into the protobuf types. The other path
 * POSTs a protobuf Req and passes the parsed Resp through unchanged. Both paths report their
 * outcome through onSuccess or onFail.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.BaseRequest;
import com.syvetor.basis.net.RequestQueueHolder;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快手S2S竞价单例请求类
 */
public class KuaiShouBidLoader extends BaseRequest {


    /**
     * Protected, so the holder below is where the shared instance is built. The application is
     * fetched from AdConfigManager when the instance is created, so it must be available before
     * the first getInstance call.
     */
    protected KuaiShouBidLoader() {
        super(AdConfigManager.getApplication());
    }

    /**
     * 静态内部类单例模式(线程安全)
     */
    private static class SingletonHolder {
        /**
         * The JVM initializes the holder class only when getInstance first reads this field, so
         * creation is lazy and runs once even with concurrent callers.
         */
        private static final KuaiShouBidLoader instance = new KuaiShouBidLoader();
    }

    public static KuaiShouBidLoader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Decodes its value from fixed byte arrays on every call rather than caching it.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * The two bid paths below do not use this host. The JSON path posts to a decoded full URL, and
     * the protobuf path builds its URL from AppInfoUtils.getBaseHost.
     */
    @Override
    protected String getHost() {
        return AppInfoUtils.getServerHost();
    }


    /**
     * 发起竞价请求
     *
     * @param token         sdk_token
     * @param posId         快手广告位ID
     * @param dspPlacements dsp对应的广告位id
     * @param callback      竞价回调
     */
    public final void fetchBid(String token, String posId, String dspPlacements, RequestCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // The flag is read on every call, so changing the config affects the next bid. Only the
        // JSON path sends the configured uuid and dspPlacements. The protobuf path ignores
        // dspPlacements.
        if (AdConfig.getInstance().isJsonBiddingEnabled()) {
            sendBidRequest(token, posId, AdConfig.getInstance().getUuid(), dspPlacements, callback);
        } else {
            requestBid(token, posId, callback);
        }
    }


    /**
     * 发起竞价请求
     *
     * @param token         sdk_token
     * @param posId         快手广告位ID
     * @param uuId          uuID
     * @param dspPlacements dsp对应的广告位id
     * @param callback      竞价回调
     */
    private final void sendBidRequest(String token, String posId, String uuId, String dspPlacements, RequestCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // This is a complete URL in its own right and is not built from getHost.
        String url = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        // Covers both building the body and enqueueing the request. A failure in either, such as a
        // JSONException from put, is reported through onFail with the exception's message, which
        // may be null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), uuId);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), dspPlacements);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), token);
            // The impression list holds a single object at index 0 with the placement id and the
            // constant 1. posId stays a string here, while requestBid parses it into a long.
            JSONArray jsonArray = new JSONArray();
            JSONObject secondaryObject = new JSONObject();
            secondaryObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), posId);
            secondaryObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 1);
            jsonArray.put(0, secondaryObject);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), jsonArray);

            // The logging block frames the target URL and the serialized body between two verbose
            // marker lines. The same pattern is repeated for the reply and for the error.
            AppLogger.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            AppLogger.debug(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + url);
            AppLogger.debug(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + jsonObject.toString());
            AppLogger.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // JsonObjectRequest sends jsonObject as the POST body. On success the first lambda
            // receives the parsed reply object, and on failure the second lambda receives the
            // Volley error.
            RequestQueueHolder.get().add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
                AppLogger.verbose(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.debug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + url);
                AppLogger.debug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + response);
                AppLogger.verbose(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));

                try {
                    // Missing numeric fields fall back to -1, and missing strings fall back to "".
                    // This keeps a partial reply from throwing and gives the protobuf setters
                    // non-null values.
                    long result = response.optLong(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), -1);
                    String errorMsg = response.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), "");
                    // llsid also becomes the request id below. For example, 98765 in the reply
                    // gives requestId "98765", and a reply without it gives "-1".
                    long llsid = response.optLong(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), -1);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponse
                            =
                            KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(response.optString(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), ""))
                                    .setCookie(response.optString(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), ""))
                                    .setImpAdInfo(response.optString(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), ""))
                                    .setExtra(response.optString(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), ""));

                    // optJSONArray yields null when the key is absent or not an array. In that
                    // case the response is built with no bids and still goes to onSuccess.
                    JSONArray adBids = response.optJSONArray(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    if (adBids != null && adBids.length() > 0) {
                        for (int i = 0; i < adBids.length(); i++) {
                            // optJSONObject returns null for an element that is not an object, so
                            // such entries are skipped. The bids that remain keep their reply
                            // order. A missing creative id defaults to -1, and missing prices
                            // default to 0.
                            JSONObject adBid = adBids.optJSONObject(i);
                            if (adBid != null) {
                                ksOriginResponse.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setCreativeId(adBid.optLong(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ), -1))
                                        .setEcpm(adBid.optLong(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ), 0))
                                        .setBidEcpm(adBid.optLong(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ), 0))
                                        .setWinNoticeUrl(adBid.optString(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ), ""))
                                        .setLossNoticeUrl(adBid.optString(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ), ""))
                                        .build());
                            }
                        }
                    }
                    // The JSON reply has no request id of its own, so llsid is converted to a
                    // decimal string to fill it.
                    callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId("" + llsid)
                            .setKsOriginResponse(ksOriginResponse.build())
                            .build());
                } catch (Exception e) {
                    // This catch also wraps onSuccess. If the callback's own success handler
                    // throws, the same callback then receives onFail as well.
                    callback.onFail(e.getMessage());
                }
            }, error -> {
                // A decoded default message is used when no error object is supplied. Otherwise
                // the error's own message is used, and that message may itself be null.
                String errorMsg = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                if (error != null) {
                    errorMsg = error.getMessage();
                }

                AppLogger.verbose(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.debug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + url);
                AppLogger.debug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + errorMsg);
                AppLogger.verbose(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));

                // Called after the logging block, so a failure is reported only once its details
                // have been logged.
                callback.onFail(errorMsg);
            }));
        } catch (Exception e) {
            // Handles failures raised before or while enqueueing. Failures that happen inside the
            // response lambdas are handled there instead.
            callback.onFail(e.getMessage());
        }

    }


    /**
     * 发起竞价请求（protobuf）
     *
     * @param token    sdk_token
     * @param posId    快手广告位ID
     * @param callback 竞价回调
     */
    private void requestBid(String token, String posId, RequestCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric posId, for example
        // "abc". Nothing here catches it, so it reaches the fetchBid caller instead of onFail. A
        // value such as "12345" becomes 12345L. The token goes through nullToEmpty because
        // generated protobuf setters reject null.
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(StringUtils.nullToEmpty(token))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                        .setPosId(Long.parseLong(posId))//快手平台的广告位ID
                        .build())
                .build();

        // The default Resp instance gives the request the message type it parses the reply into.
        // The URL is assembled from the base host and two decoded path parts, and the body is the
        // serialized Req.
        ProtoRequest.<KuaiShouS2SBiddingBean.Resp>newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(req)
                .url(AppInfoUtils.buildUrl(AppInfoUtils.getBaseHost(), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )))
                .method(Request.Method.POST)
                .success(resp -> {
                    // Printing the whole Resp as text costs time, so that work happens only when
                    // logging is enabled.
                    if (AppLogger.isEnabled()) {
                        AppLogger.debug(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + JsonFormat.printToString(resp));
                    }
                    // Unlike the JSON path, the parsed Resp reaches the caller unchanged, with no
                    // field mapping or request id derivation.
                    callback.onSuccess(resp);
                })
                .fail(error -> {
                    // The caller receives only the error's message text, so the error type and any
                    // status details are not passed on.
                    callback.onFail(error.getMessage());
                })
                .build()
                .request();
    }


}
