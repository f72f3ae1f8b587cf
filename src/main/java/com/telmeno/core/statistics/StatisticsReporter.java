/*
 * Collects analytics and ad events through one shared reporter created by getInstance, which holds
 * the application context and an EventStore. Most report methods build a JSONObject payload and
 * pass it to dispatchEvent. dispatchEvent writes the payload to the EventStore unless the scene-ad
 * service says Android ID use is disabled; in that case the event waits in an in-memory list.
 * flushPending, when called with false, re-dispatches that list and then flushes the
 * BatchUploader. Ad lifecycle calls are forwarded to AdEventReporter, UROI ad data goes to
 * UroiUploader, and two methods also send their payload to ThirdPartyUploader.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import unnamed.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.AdInfo2;
import unnamed.AppLogger;
import unnamed.BatchUploader;
import unnamed.EventBuilder;
import unnamed.HashUtils;
import unnamed.UroiUploader;

/**
 * 统计事件上报入口（单例）。禁用 AndroidId 时事件先暂存，之后由 flushPending 补发。
 */
public class StatisticsReporter {
    /**
     * Application context rather than the caller's, so the long-lived singleton does not keep an
     * Activity alive.
     */
    private Context  context;
    /**
     * Receives events dispatched while Android ID use is allowed, and the URLs accepted by
     * trackUrlWithTimestamp.
     */
    private EventStore eventStore;
    /**
     * Events held back by dispatchEvent while Android ID use is disabled. It stays null until the
     * first event is queued and is emptied by flushPending.
     */
    private List<StatisticsReporter.PendingEvent> pendingEvents;
    // 临时 tag，随下一次 reportEventWithTag 上报后清空
    private static volatile String pendingTag;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static StatisticsReporter instance;

    /**
     * Returns true when the timestamp and the current time share the same day-of-year in the
     * device's default time zone; only that field is compared. For example, two times both on day
     * 45 give true, while 23:59 on day 45 against 00:01 on day 46 gives false.
     */
    private boolean isSameDay(long timestamp){
        long start = System.currentTimeMillis();
        Calendar eventDate = Calendar.getInstance();
        eventDate.setTimeInMillis(timestamp);
        Calendar currentDate = Calendar.getInstance();
        boolean result;
        result = (eventDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR));
        long end = System.currentTimeMillis();
        long spTime = end - start;
        // Elapsed milliseconds of the method body are printed only when they exceed the fixed
        // threshold; the same timing block closes every method below and does not affect results.
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
        return result;
    }

    /**
     * The tag is read and cleared by the next reportEventWithTag call that finds it non-empty.
     */
    public static void setPendingTag(String tag) {
        long start = System.currentTimeMillis();
        pendingTag = tag;
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Private, so instances come only from getInstance. Both the field and the EventStore get the
     * application context.
     */
    private StatisticsReporter(Context appContext) {
        context = appContext.getApplicationContext();
        eventStore = new EventStore(context);
    }
    /**
     * Maps an ad source name to a UROI network by comparing it against three decoded names in
     * order; the first match wins. Anything else, including null (equals(null) is false), becomes
     * ADN.other.
     */
    private UROIAdEnum.ADN resolveAdNetwork(String adn) {
        long start = System.currentTimeMillis();

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adn)) {
            UROIAdEnum.ADN network = UROIAdEnum.ADN.bytedance_pangle;
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
            return network;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adn)) {
            UROIAdEnum.ADN network = UROIAdEnum.ADN.gdt;
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
            return network;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adn)) {
            UROIAdEnum.ADN network = UROIAdEnum.ADN.baidu;
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
            return network;
        } else {
            UROIAdEnum.ADN network = UROIAdEnum.ADN.other;
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
            return network;
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing one. Only the context from the
     * first call is used; later context arguments are ignored.
     */
    public static StatisticsReporter getInstance(Context context) {
        long start = System.currentTimeMillis();

        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }

        StatisticsReporter result = instance;
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
        return result;
    }

    /**
     * Appends to the pending list and creates it on first use. Events keep their arrival order,
     * and duplicates are all kept.
     */
    private void queueEvent(String eventName, JSONObject extraData) {
        long start = System.currentTimeMillis();

        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        pendingEvents.add(new StatisticsReporter.PendingEvent(eventName, extraData));
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Parses extraData as JSON and gets the nested object under a fixed field, creating and
     * attaching it when absent. It then writes key and value into two fixed fields of that nested
     * object and returns the re-serialized text. Any failure, such as null or malformed input,
     * prints the stack trace and returns extraData unchanged. A second call replaces the earlier
     * key and value rather than adding another pair.
     */
    public static String appendExtra(String extraData, String key, String value) {
        long start = System.currentTimeMillis();

        String result;
        try {
            JSONObject jsonObject = new JSONObject(extraData);
            JSONObject obj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj == null) {
                obj = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            }

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
            return extraData;
        }

        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
        return result;
    }

    /**
     * Builds a two-field payload and sends it straight through the scene-ad service's trackEvent.
     * It bypasses dispatchEvent, so it is never queued while Android ID is disabled.
     */
    public void trackSimpleEvent() {
        long start = System.currentTimeMillis();
        JSONObject extraData = new JSONObject();

        try {
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceLocator.getInstance().getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Forwards every argument unchanged to AdEventReporter.reportAdLoadRequest.
     */
    public void reportAdRequest(SceneAdRequest request, String adSourceType, String adSource, int adRank, @Nullable Map<String, Object> keyValues, Map<String, Object> externalInfo) {
        long start = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportAdLoadRequest(request, adSourceType, adSource, adRank, keyValues, externalInfo);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Builds a fresh record with EventBuilder and hands it to BatchUploader, skipping
     * dispatchEvent and its queue.
     */
    public void reportAppStart() {
        long start = System.currentTimeMillis();
        BatchUploader.getInstance(context).sendEvent(new EventBuilder().getRecord());
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Wraps value in a one-field payload and dispatches it. If a JSONException occurs, it is
     * printed and nothing is sent.
     */
    public void reportSingleValue(String value) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extraData = new JSONObject();
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Puts eventKey and, when set, the pending tag into one payload, which goes to both
     * dispatchEvent and ThirdPartyUploader. The tag is cleared right after it is copied, so it
     * rides on one event only. If building the JSON throws before dispatch, neither destination
     * receives the event.
     */
    public void reportEventWithTag(String eventKey) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            if (!TextUtils.isEmpty(pendingTag)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTag);
                pendingTag = null;
            }

            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            ThirdPartyUploader.getInstance().execUpload(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Forwards every argument unchanged to AdEventReporter.reportRewardEvent.
     */
    public void reportAdInfo(String adSourceType, String adUnitId, String adSource, int adRank, @Nullable Map<String, Object> keyValues) {
        long start = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportRewardEvent(adSourceType, adUnitId, adSource, adRank, keyValues);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Forwards every argument to AdEventReporter.reportAdRequest, not to its reportAdShow.
     */
    public void reportAdShow(SceneAdRequest request, String adSourceType, String adSource, int adRank, @Nullable Map<String, Object> keyValues, Map<String, Object> externalInfo) {
        long start = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportAdRequest(request, adSourceType, adSource, adRank, keyValues, externalInfo);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Works like reportKeyValue, but after dispatching it calls ResultCache save and then remove
     * with eventValue, in that order. The payload is dispatched even if building it threw,
     * carrying whichever fields were added.
     */
    public void reportAndRecord(String eventKey, String eventValue) {
        long start = System.currentTimeMillis();
        JSONObject extraData = new JSONObject();

        try {
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        ResultCache.getInstance().save(eventValue);
        ResultCache.getInstance().remove(eventValue);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Builds a two-field payload. Dispatch sits outside the try, so the payload is still sent
     * after a printed JSONException.
     */
    public void reportKeyValue(String eventKey, String eventValue) {
        long start = System.currentTimeMillis();
        JSONObject extraData = new JSONObject();

        try {
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Most events pass through here. The scene-ad service is asked on every call whether Android
     * ID use is disabled. If it is, the event is queued in memory until flushPending; otherwise it
     * is stored in the EventStore at once. A null extraData is passed along as is.
     */
    public void dispatchEvent(String eventKey, JSONObject extraData) {
        long start = System.currentTimeMillis();
        if (ServiceLocator.getInstance().getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            this.queueEvent(eventKey, extraData);
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        } else {
            this.eventStore.store(eventKey, extraData);
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        }
    }

    /**
     * Reports one ad operation to UroiUploader, or does nothing when the service says the CSJ UROI
     * SDK is not initialised. isShow is true only for ad_show, and the SDK version code is sent as
     * a string.
     */
    public void reportUroiAd(String placement, @NonNull String adUnitId, @NonNull UROIAdEnum.Operate opType, @NonNull String adSource, @Nullable Double ecpm, @Nullable String traceId) {
        long start = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        if (!service.hasCsjUroiSdkInit()) {
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        } else {
            AdInfo2.Builder adInfoBuilder = (new AdInfo2.Builder())
                    .setAdUnitId(adUnitId)
                    .setOperate(opType)
                    .setAdn(this.resolveAdNetwork(adSource))
                    .setIsShow(opType == UROIAdEnum.Operate.ad_show)
                    .setPlacement(placement)
                    .setSdkVersion(String.valueOf(service.getSDKVersionCode()));
            // A non-empty traceId is sent only in hashed form; null or empty leaves it unset.
            if (!TextUtils.isEmpty(traceId)) {
                adInfoBuilder.setTraceId(HashUtils.hashString(traceId));
            }

            // Pricing applies to clicks and shows only. A non-zero ecpm such as 12.5 sets
            // waterfall_target with price "12.5", while null or 0.0 sets unknown_price with no
            // price. Other operations leave both unset.
            if (opType == UROIAdEnum.Operate.ad_click || opType == UROIAdEnum.Operate.ad_show) {
                if (ecpm != null && ecpm.doubleValue() != 0.0D) {
                    adInfoBuilder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                    adInfoBuilder.setPrice(String.valueOf(ecpm));
                } else {
                    adInfoBuilder.setUnionType(UROIAdEnum.UnionType.unknown_price);
                }
            }

            UroiUploader.upload(adInfoBuilder.build());
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        }
    }

    /**
     * Writes key into value under a fixed field and dispatches it, replacing a null value with a
     * new object. The caller's object is modified in place, and any existing entry under that
     * field is overwritten.
     */
    public void reportJsonEvent(String key, JSONObject value) {
        long start = System.currentTimeMillis();

        try {
            if (value == null) {
                value = new JSONObject();
            }

            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Packs msg and adSourceType into a map under "msg" and "adType". It then forwards eventKey,
     * adSource, code and that map to AdEventReporter.reportCustomEvent.
     */
    public void reportRequestResult(int code, String msg, String adSourceType, String adSource, String eventKey) {
        long start = System.currentTimeMillis();
        Map<String, Object> result = new java.util.HashMap<>();
        result.put("msg", msg);
        result.put("adType", adSourceType);
        AdEventReporter.getInstance(context).reportCustomEvent(eventKey, adSource, code, result);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Reports nothing when extraInfo is null or empty. Otherwise the payload always carries
     * extraInfo, while eventKey and description are added only when non-empty.
     */
    public void reportWithOptionalFields(String description, String extraInfo, String eventKey) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(extraInfo)) {
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        } else {
            try {
                JSONObject extraData = new JSONObject();
                extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
                if (!TextUtils.isEmpty(eventKey)) {
                    extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
                }

                if (!TextUtils.isEmpty(description)) {
                    extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), description);
                }

                this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        }
    }

    /**
     * Forwards every argument unchanged to AdEventReporter.reportAdShow.
     */
    public void reportAdFill(SceneAdRequest request, String adSourceType, String adSource, int adRank, @Nullable Map<String, Object> keyValues) {
        long start = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportAdShow(request, adSourceType, adSource, adRank, keyValues);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Saves a tracking URL only when baseUrl is non-empty, eventTimestamp is positive and
     * isSameDay accepts it. Each rejected case logs a warning and saves nothing.
     */
    public void trackUrlWithTimestamp(String baseUrl, long eventTimestamp) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(baseUrl) && eventTimestamp > 0L) {
            if (!this.isSameDay(eventTimestamp)) {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long spTime = end - start;
                if (spTime > 1698044804177L) {
                    String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(printStr);
                }
            } else {
                // Keeps any existing query parameters, then appends a fixed pair and the current
                // time in milliseconds, not eventTimestamp. The full URL is logged and saved in
                // the EventStore.
                Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
                String url = builder.build().toString();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                this.eventStore.saveUrl(url);
                long end = System.currentTimeMillis();
                long spTime = end - start;
                if (spTime > 1698044804177L) {
                    String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(printStr);
                }
            }
        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long spTime = end - start;
            if (spTime > 1698044804177L) {
                String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(printStr);
            }
        }
    }

    /**
     * Does no work besides the timing block.
     */
    public void doNothing() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Converts params to a JSONObject and dispatches it under eventKey as given; a null map
     * dispatches a null payload. Exceptions from conversion or dispatch are printed and swallowed.
     */
    public void reportMap(String eventKey, Map<?, ?> params) {
        long start = System.currentTimeMillis();

        try {
            this.dispatchEvent(eventKey, params == null ? null : new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Dispatches a fixed event name with a null payload, which dispatchEvent stores or queues as
     * is.
     */
    public void reportEmpty() {
        long start = System.currentTimeMillis();
        this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Same shape as reportSingleValue: value goes into one field of a new payload, which is then
     * dispatched.
     */
    public void reportSingle(String value) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extraData = new JSONObject();
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Forwards every argument unchanged to AdEventReporter.reportAdLoad.
     */
    public void reportAdRequestResult(SceneAdRequest request, String adSourceType, String adSource, int adRank, @Nullable Map<String, Object> keyValues) {
        long start = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportAdLoad(request, adSourceType, adSource, adRank, keyValues);
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * eventKey is stored as a string and eventValue as a JSON number in the same payload.
     */
    public void reportLongValue(String eventKey, long eventValue) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extraData = new JSONObject();
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * When isAndroidId is false, every queued event is re-dispatched in order, the queue is
     * cleared and the BatchUploader is flushed. When it is true nothing happens, so queued events
     * stay held. Each re-dispatch goes through dispatchEvent again, so the Android ID check is
     * applied afresh.
     */
    public void flushPending(boolean isAndroidId) {
        long start = System.currentTimeMillis();

        if (!isAndroidId && this.pendingEvents != null) {

            for (StatisticsReporter.PendingEvent event : this.pendingEvents) {
                this.dispatchEvent(event.eventName, event.payload);
            }

            this.pendingEvents.clear();
        }

        if (!isAndroidId) {
            BatchUploader.getInstance(context).flush();
        }

        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Builds an ad event payload from eventType, the request's position, source and scene, adType,
     * subType and the WeChat user's current city. request must not be null because its getters are
     * called directly. The fixed fields are written first, so an entry in extras with the same key
     * overwrites one of them.
     */
    public void reportAdWithUser(int eventType, SceneAdRequest request, String adType, String subType, long adValue, Map<String, Object> extras) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extraData = new JSONObject();
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getPosId());
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subType);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getAdSource());
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneId());
            WxUserLoginResult userInfo = ServiceLocator.getInstance().getService(IUserService.class).getWxUserInfo();
            // With no user info the city is null, and org.json's put with a null value removes the
            // key, so the field is left out.
            String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            // adValue is included only when positive; zero or negative values are left out.
            if (adValue > 0L) {
                extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adValue);
            }

            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    extraData.put(entry.getKey(), entry.getValue());
                }
            }

            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Works like reportEventWithTag without the pending tag. extraInfo is added only when
     * non-empty, and the same payload goes to both dispatchEvent and ThirdPartyUploader.
     */
    public void reportWithUpload(String eventKey, String extraInfo) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extraData = new JSONObject();
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            if (!TextUtils.isEmpty(extraInfo)) {
                extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            }

            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
            ThirdPartyUploader.getInstance().execUpload(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * eventType, adType and subType are always written; a null string is dropped because put with
     * null removes the key. extraInfo is added only when non-empty.
     */
    public void reportAdLog(int eventType, String adType, String subType, String extraInfo) {
        long start = System.currentTimeMillis();

        try {
            JSONObject extraData = new JSONObject();
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subType);
            if (!TextUtils.isEmpty(extraInfo)) {
                extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            }

            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Same steps as reportJsonEvent: a null payload becomes a new object, eventKey is written into
     * the caller's object in place, and the result is dispatched.
     */
    public void reportEventPayload(String eventKey, JSONObject extraData) {
        long start = System.currentTimeMillis();

        try {
            if (extraData == null) {
                extraData = new JSONObject();
            }

            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            this.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long spTime = end - start;
        if (spTime > 1698044804177L) {
            String printStr = spTime + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(printStr);
        }
    }

    /**
     * Holds one deferred event, whose payload may be null. As a non-static inner class, each
     * instance also keeps a reference to its reporter.
     */
    private class PendingEvent {
        String eventName;
        JSONObject payload;

        public PendingEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }
}
