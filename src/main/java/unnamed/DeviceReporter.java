/*
 * Builds a bid request describing one ad slot, the host app and the device, posts it as JSON to a
 * URL built from the base host, and hands either the parsed BidResponse or the failure message to
 * the caller's callback. One instance is created lazily through a holder class and then reused.
 * Its constructor reads the ad config context, so that context should be available before the
 * first getInstance call. reportDeviceInfo does all the work in one call: it fills the nested
 * BidRequest beans in order, serializes them, then starts the request.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.SdkCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReporter extends BaseRequest {
    public static DeviceReporter getInstance() {
        long startTime = System.currentTimeMillis();
        DeviceReporter instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE only when getInstance first touches this class,
     * and class initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final DeviceReporter INSTANCE = new DeviceReporter();
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Private so that the holder is the only place an instance is made; the context passed here is
     * whatever AdConfigManager returns at that first moment.
     */
    private DeviceReporter() {
        super(AdConfigManager.getContext());
    }

    /**
     * adId becomes the app id and accountId the single slot's account, while timeStamp is copied
     * unchanged into the request.
     */
    public final void reportDeviceInfo(String adId, String accountId, String timeStamp, RequestCallback<BidResponse> callback) {
        long startTime = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        BidRequest.Slot slot = new BidRequest.Slot();
        slot.accountId = accountId;
        slot.typeCode = StringDecoder.decode(new byte[] {}, new byte[] {});
        slot.styleCode = StringDecoder.decode(new byte[] {}, new byte[] {});
        slot.sceneCode = StringDecoder.decode(new byte[] {}, new byte[] {});
        // The request always carries exactly one slot.
        List<BidRequest.Slot> slots = new ArrayList<>();
        slots.add(slot);
        bidRequest.slots = slots;
        BidRequest.AppInfo appInfo = new BidRequest.AppInfo();
        appInfo.id = adId;
        appInfo.versionName = AppUtils.getAppVersionName();
        appInfo.packageName = AppUtils.getAppPackageName();
        // platform here and osType below are fixed at 1 for every report.
        appInfo.platform = 1;
        appInfo.name = AppUtils.getAppName();
        bidRequest.app = appInfo;
        BidRequest.DeviceInfo deviceInfo = new BidRequest.DeviceInfo();
        deviceInfo.userAgent = DeviceInfo2.getUserAgent();
        deviceInfo.osType = 1;
        deviceInfo.brand = android.os.Build.BRAND;
        deviceInfo.manufacturer = android.os.Build.MANUFACTURER;
        deviceInfo.model = android.os.Build.MODEL;
        deviceInfo.osName = StringDecoder.decode(new byte[] {}, new byte[] {});
        deviceInfo.osVersion = android.os.Build.VERSION.RELEASE;
        // height uses the full screen height but width uses the app screen width, which can be
        // smaller; the screenHeight and screenWidth fields further down both use full screen
        // values.
        deviceInfo.height = ScreenUtils.getScreenHeight();
        deviceInfo.width = ScreenUtils.getAppScreenWidth();
        deviceInfo.deviceType = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Only three operator values are recognised; any other value leaves carrier unset.
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        if (simOperator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            deviceInfo.carrier = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (simOperator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            deviceInfo.carrier = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (simOperator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            deviceInfo.carrier = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet and Wi-Fi map to 101 and 100, 2G, 3G and 4G to their generation number, and any
        // other reported type to 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            deviceInfo.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            deviceInfo.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            deviceInfo.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            deviceInfo.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            deviceInfo.connectionType = 4;
        } else {
            deviceInfo.connectionType = 0;
        }
        // Each identifier is sent both raw and hashed, and each hash is computed from the value
        // just stored, so every pair matches.
        deviceInfo.imei = DeviceInfo2.getImei(AdConfigManager.getContext());
        deviceInfo.imeiHash = HashUtils.hashString(deviceInfo.imei);
        deviceInfo.oaid = SdkCore.getPrimaryId();
        deviceInfo.oaidHash = HashUtils.hashString(deviceInfo.oaid);
        deviceInfo.deviceId = DeviceInfo2.getDeviceId(AdConfigManager.getContext());
        deviceInfo.deviceIdHash = HashUtils.hashString(deviceInfo.deviceId);
        deviceInfo.screenHeight = ScreenUtils.getScreenHeight();
        deviceInfo.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = deviceInfo;
        bidRequest.timeStamp = timeStamp;
        // The endpoint URL combines the base host with two further path parts.
        String url = AppInfoUtils.buildUrl(AppInfoUtils.getBaseHost(), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // If parsing the serialized bean throws JSONException, the empty catch below swallows it:
        // nothing is sent and the callback is never called.
        try {
            // fastjson turns the bean into a string, which org.json then reparses because the
            // request builder takes a JSONObject.
            JSONObject requestData = new JSONObject(JSON.toJSONString(bidRequest));
            com.telmeno.core.base.net.ApiRequest request = (ApiRequest) ApiRequest.newBuilder(mContext).url(url).json(requestData).method(Request.Method.POST).success(response -> {
                long callbackStart = System.currentTimeMillis();
                // The response is turned back into a string and parsed by fastjson into
                // BidResponse before it reaches the caller.
                callback.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803371L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }).fail(error -> {
                long callbackStart = System.currentTimeMillis();
                // Only the error's message is forwarded; the error object itself is dropped.
                callback.onFail(error.getMessage());
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803371L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }).build();
            // Sends the POST; the outcome arrives only through the two handlers above.
            request.request();
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
