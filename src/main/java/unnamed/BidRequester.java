/*
 * Builds a bid request for one video impression from app, screen, network and device identity
 * data, sends it to a remote bidder, and hands the parsed response back through a RequestCallback.
 * Callers get the shared instance from getInstance and call requestBid, which reads AdConfig on
 * every call to choose between two transports. The JSON path fills a BidRequest object graph,
 * serializes it with fastjson, posts it on the shared Volley queue and rebuilds the reply into a
 * GDTS2SBiddingBean.Resp by hand. The protobuf path builds the same data directly as a Req message
 * and sends it through ProtoRequest, which delivers an already parsed Resp.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.syvetor.basis.net.RequestQueueHolder;
import unnamed.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton request helper on top of BaseRequest; the constructor is private, so the only instance
 * is the one held by InstanceHolder.
 */
public final class BidRequester extends BaseRequest {
    /**
     * JSON transport: assembles the request, logs it, queues a POST and returns at once; the
     * result arrives later through one of the two Volley listeners, and any exception while
     * building or queueing goes to onFail before the method returns.
     */
    private void sendBidRequest(String appId, String tagId, String buyerId, String ip, RequestCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        // The request id and the impression id come from two separate generateId calls.
        bidRequest.requestId = AdStatisticsReporter.generateId();
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.impId = AdStatisticsReporter.generateId();
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Imp.Video video = new BidRequest.Imp.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagId = tagId;
        // The request always carries exactly one impression, held in a raw ArrayList so fastjson
        // can serialize it as an array.
        ArrayList arrayList = new ArrayList();
        arrayList.add(imp);
        bidRequest.imps = arrayList;
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo2.getUserAgent();
        // These device dimensions are also the fallback h and w for each bid parsed from the
        // response below.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Maps the network type to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6, and every
        // other type NetworkUtils reports gives 0, so 3 is never sent; on wifi, for example, the
        // value is 2.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // ifa holds the value returned by DeviceInfo2.getImei, and didMd5 is computed from that
        // same string by HashUtils.hashString, so the two fields always describe the same
        // identifier.
        device.ifa = DeviceInfo2.getImei(AdConfigManager.getContext());
        device.didMd5 = HashUtils.hashString(device.ifa);
        // The caller's ip is sent only by this JSON path; the protobuf path has no ip field.
        device.ip = ip;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.osName = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // The extension block carries the OAID and the Android ID alongside the top-level
        // identifiers.
        deviceExt.oaid = ChannelInfo.getOaid(AdConfigManager.getContext());
        deviceExt.androidId = DeviceInfo2.getAndroidId(AdConfigManager.getContext());
        device.ext = deviceExt;
        bidRequest.device = device;
        BidRequest.BidExt bidExt = new BidRequest.BidExt();
        bidExt.buyerId = buyerId;
        bidRequest.ext = bidExt;
        // Target URL of the POST; declared final because both listeners capture it for their log
        // lines.
        final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // fastjson turns the bean graph into text, and org.json parses it back because
            // JsonObjectRequest takes an org.json JSONObject body; a failure here skips the
            // queueing and is reported through the outer catch.
            final JSONObject jSONObject = new JSONObject(JSON.toJSONString(bidRequest));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request goes onto the queue owned by RequestQueueHolder, so sending and listener
            // delivery happen outside this call.
            RequestQueueHolder.get().add(new JsonObjectRequest(Request.Method.POST, decode, jSONObject, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject jSONObject2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
                    AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject2.toString());
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Rebuilds the protobuf response from the JSON reply field by field; every
                        // string field reads with optString and an empty default, so a missing key
                        // becomes an empty string and not a null passed to a builder setter.
                        GDTS2SBiddingBean.Resp.Builder newBuilder = GDTS2SBiddingBean.Resp.newBuilder();
                        newBuilder.setId(jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        newBuilder.setBidid(jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        newBuilder.setCur(jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        newBuilder.setToken(jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        newBuilder.setNbr(jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray optJSONArray = jSONObject2.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When the seat-bid array is missing or empty the loop is skipped and
                        // onSuccess still receives a Resp with no seat bids.
                        if (optJSONArray != null && optJSONArray.length() > 0) {
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                // Array entries that are not JSON objects are skipped without
                                // error, here and in the inner bid loop.
                                if (optJSONObject != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder newBuilder2 = GDTS2SBiddingBean.SeatBid.newBuilder();
                                    newBuilder2.setSeat(optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    JSONArray optJSONArray2 = optJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                        for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                                            JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                                            if (optJSONObject2 != null) {
                                                GDTS2SBiddingBean.Bid.Builder newBuilder3 = GDTS2SBiddingBean.Bid.newBuilder();
                                                // The price is read as a string and converted with
                                                // Double.parseDouble; a non-numeric value throws
                                                // NumberFormatException, the catch below turns it
                                                // into onFail, and the whole response is dropped
                                                // even if other bids were valid.
                                                newBuilder3.setPrice(Double.parseDouble(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
                                                newBuilder3.setLurl(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                newBuilder3.setNurl(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                newBuilder3.setId(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                newBuilder3.setImpid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                newBuilder3.setCid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                newBuilder3.setCrid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                newBuilder3.setBundle(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                // Missing h and w fall back to the device height and
                                                // width sent in the request; for example, with a
                                                // device height of 2340 and no h in the bid, the bid
                                                // gets h 2340.
                                                newBuilder3.setH(optJSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height));
                                                newBuilder3.setW(optJSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width));
                                                newBuilder2.addBid(newBuilder3.build());
                                            }
                                        }
                                    }
                                    // A seat bid is added even when none of its bids survived
                                    // parsing.
                                    newBuilder.addSeatbid(newBuilder2.build());
                                }
                            }
                        }
                        // onSuccess runs inside the try, so an exception thrown by the callback
                        // itself leads to onFail being called after onSuccess.
                        callback.onSuccess(newBuilder.build());
                    } catch (Exception e) {
                        callback.onFail(e.getMessage());
                    }
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1698044804083L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Default failure message, used only when Volley passes a null error;
                    // otherwise the error's own message is forwarded, which may itself be null.
                    String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (volleyError != null) {
                        decode2 = volleyError.getMessage();
                    }
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
                    AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + decode2);
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Volley errors never produce onSuccess; the callback sees only the message
                    // string, not the VolleyError.
                    callback.onFail(decode2);
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1698044804083L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }));
        } catch (Exception e) {
            // Catches failures from building the JSON body or queueing the request, so the
            // callback can fail synchronously, inside this call.
            callback.onFail(e.getMessage());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804083L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initializes this holder class once, on first access from getInstance, so the
     * instance is created lazily and every caller receives the same object.
     */
    private static class InstanceHolder {
        private static final BidRequester INSTANCE = new BidRequester();
    }

    /**
     * Returns the single shared BidRequester; the first call triggers construction and therefore
     * reads AdConfigManager's context.
     */
    public static BidRequester getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        BidRequester bidRequester = InstanceHolder.INSTANCE;
        long l2 = System.currentTimeMillis() - currentTimeMillis2;
        if (l2 > 1698044804083L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804083L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequester;
    }

    /**
     * BaseRequest receives AdConfigManager's context here; that context must be available before
     * the first getInstance call, and the protobuf path later uses it as mContext.
     */
    private BidRequester() {
        super(AdConfigManager.getContext());
    }

    /**
     * Protobuf transport: carries the same app, impression, device and buyer data as the JSON
     * path, but sets no request or impression ids, no ip and no hashed device id; the reply
     * arrives already parsed as a Resp.
     */
    private void sendProtoBidRequest(String appId, String tagId, String buyerId, final RequestCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Starts at 6 and keeps it only for 4G; the branches give the same codes as the JSON path,
        // with every other type mapped to 0.
        int connectionType = 6;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType != NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 0;
        }
        // Each string that may be null passes through StringUtils.nullToEmpty before it reaches a
        // builder setter, since protobuf setters do not accept null.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nullToEmpty(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.nullToEmpty(appId)).setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName())).setName(StringUtils.nullToEmpty(AppUtils.getAppName())).build();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.nullToEmpty(tagId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        final GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfo2.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.nullToEmpty(DeviceInfo2.getImei(AdConfigManager.getContext()))).setMake(StringUtils.nullToEmpty(Build.MANUFACTURER)).setModel(StringUtils.nullToEmpty(Build.MODEL)).setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nullToEmpty(ChannelInfo.getOaid(AdConfigManager.getContext()))).setAndroidId(StringUtils.nullToEmpty(DeviceInfo2.getAndroidId(AdConfigManager.getContext()))).build()).build();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).setBody(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build()).url(AppInfoUtils.buildUrl(AppInfoUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).method(1).success(new Response.Listener<GDTS2SBiddingBean.Resp>() {
            public void onResponse(GDTS2SBiddingBean.Resp resp) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Converting the whole response to text is done only when logging is enabled.
                if (AppLogger.isEnabled()) {
                    AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                }
                callback.onSuccess(resp);
                long l2 = System.currentTimeMillis() - currentTimeMillis2;
                if (l2 > 1698044804083L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The error's message, possibly null, goes to onFail; the VolleyError itself is
                // not passed on.
                callback.onFail(volleyError.getMessage());
                long l2 = System.currentTimeMillis() - currentTimeMillis2;
                if (l2 > 1698044804083L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804083L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804083L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Public entry point: str is the app id, str2 the tag id, str3 the buyer id and str4 the
     * device ip, which only the JSON transport uses.
     */
    public void requestBid(String str, String str2, String str3, String str4, RequestCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // JSON request over Volley when enabled, protobuf request otherwise
        if (AdConfig.getInstance().isJsonBiddingEnabled()) {
            sendBidRequest(str, str2, str3, str4, callback);
        } else {
            sendProtoBidRequest(str, str2, str3, callback);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804083L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
