/*
 * Turns ad lifecycle data (requests, fills, impressions, clicks, rewards, errors and strategy
 * config) into analytics events. Public report methods copy bean fields into a new JSONObject
 * through shared fillers such as fillAdBeanFields, putAdBaseInfo, putBidFields and putLimitInfo,
 * then merge the bean's own event data with addEventData. The lazily created singleton's
 * recordEvent or recordAndUpload wraps that object with buildReportPayload. The wrapper adds
 * device parameters collected once, plus network type, city and a timestamp, and passes the result
 * to AdController2. recordAndUpload also forwards two event names to ThirdPartyUploader, and the
 * three-argument reportAdRequest may hold an event back, depending on bean flags and the
 * errorMessages table.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdController2;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All report entry points are static. The only instance state is baseParams, so the single
 * instance from InstanceHolder exists to hold the device map computed once per process.
 */
public class AdStatisticsReporter {
    /**
     * Initialization-on-demand holder: the JVM initializes this class on the first getInstance
     * call, which constructs the reporter and runs collectDeviceInfo. Class initialization makes
     * that construction happen once, even when several threads report at the same moment.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Public and non-final, so any caller can replace the tag used by the debug dumps in
     * buildReportPayload and in the three-argument reportAdRequest.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Maps an error code to the message text that counts as a match in matchesErrorMessage. It is
     * filled once by the static block and is only read afterwards, so every lookup sees the same
     * fixed table.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    /**
     * Computed by collectDeviceInfo when the singleton is constructed and held as an unmodifiable
     * map. buildReportPayload copies it into each payload, so per-event keys never change it.
     * Values such as the app version or screen size stay as first read for the life of the
     * process.
     */
    private final Map<String, Object> baseParams = collectDeviceInfo();

    /* ================================ 数据记录与上传 ================================ */
    private JSONObject buildReportPayload(String eventName, JSONObject eventData) throws JSONException {
        // Layers the event on top of the device map. The payload starts as a copy of baseParams
        // and gains network type, city and a timestamp; then the event data is merged in and a few
        // keys are written last. eventName only affects the debug dump here, because the callers
        // pass the name to the uploader separately.
        long startTime = System.currentTimeMillis();
        // new JSONObject(Map) copies the entries, so later puts on payload leave baseParams
        // untouched.
        JSONObject payload = new JSONObject(baseParams);
        // Network type is read per event, unlike the device values in baseParams, so it reflects
        // the connection at report time. The same value is written again under a second key after
        // the merge.
        String networkType = NetworkInfo2.getNetworkName(AdConfigManager.getContext());
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        // City comes from the logged-in user's info and is looked up on every event. With no user
        // info it is null, and org.json's put with a null value leaves that key absent.
        WxUserLoginResult userInfo = ServiceLocator.getInstance().getService(IUserService.class).getWxUserInfo();
        String city = userInfo != null ? userInfo.getCurrentCity() : null;
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // java.sql.Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff,
        // so the report time is stored as a readable string rather than as epoch milliseconds.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        // Called with the event data first and the payload second, the same argument order
        // addEventData uses for a bean's extra data. It runs after the base keys are already in
        // the payload.
        StatisticsDataAUtils.mergeJsonObject(eventData, payload);
        //其他信息
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // The debug dump only logs. The returned payload is the same whether or not debug mode is
        // on.
        if (AdConfigManager.isDebugMode()) {
            //调试时打印上报内容
            JSONObject debugJson = new JSONObject();
            // Event names with a given prefix dump just the caller's event data. All other names
            // dump the full payload, device fields included.
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugJson.put(eventName, eventData);
            } else {
                debugJson.put(eventName, payload);
            }
            AppLogger.debug(logTag, JsonUtils.formatJson(debugJson.toString()));
        }
        // Every method in this class ends with this pattern: the elapsed milliseconds are compared
        // with a fixed constant and printed to standard output only when above it. The check does
        // not alter the data built or returned.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803793L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
     }

    /**
     * 上报策略广告中间层
     */
    public static void reportStrategyAd(StatisticsAdBean bean) {
        // Reports strategy-layer results: base ad info, strategy and module fields, config result,
        // request times and session, plus limit fields. bean must not be null, since this method
        // has no guard. If a put throws midway, the object stays partly filled, and it is still
        // merged and uploaded because the send sits after the catch.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {

            putAdBaseInfo(bean, jsonObject);
            // These strategy, crowd and module fields are written as the bean returns them,
            // without emptiness checks, unlike the optional strings in fillAdBeanFields.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // putLimitInfo adds each limit field only when it is set, so a bean without limits
            // adds no limit keys here.
            putLimitInfo(jsonObject, bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the bean's event data is merged and the event sent even if a
        // put above threw.
        addEventData(jsonObject, bean);
        // Goes through recordAndUpload, so this event is also forwarded to the third-party
        // uploader if its name is one of the two checked there.
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdDetails(StatisticsAdBean bean) {
        // A null bean returns without sending. Otherwise the shared field set from
        // fillAdBeanFields is followed by unit request count and type, request times and the
        // reward-close duration.
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803793L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            fillAdBeanFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            // addEventData and the send are inside the try. If any put above throws, nothing is
            // sent for this call, unlike reportStrategyAd, which sends a partial object.
            addEventData(jsonObject, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803793L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告基础数据
     */
    public static void reportAdBasic(StatisticsAdBean bean) {
        // Sends only the shared fields plus the bean's event data. Neither fillAdBeanFields nor
        // addEventData throws JSONException, so no try block is needed here.
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803792L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        fillAdBeanFields(bean, jsonObject);
        addEventData(jsonObject, bean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* ================================ 初始化方法 ================================ */
    private static AdStatisticsReporter getInstance() {
        // Reading InstanceHolder.INSTANCE triggers the holder's class initialization on first use,
        // and that builds baseParams. The first report call in a process therefore pays for
        // collectDeviceInfo and needs AdConfigManager's context to be ready.
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /* ================================ 工具方法 ================================ */
    private static void addEventData(JSONObject jsonObject, StatisticsAdBean bean) {
        // Null event data is skipped, so a bean without extra data adds nothing. In most callers
        // this runs after the method's own puts; uploadAdStatistics instead writes its bid fields
        // after it.
        long startTime = System.currentTimeMillis();
        if (bean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJsonObject(bean.getEventDataJsonObject(), jsonObject);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Decides whether a failed request's code and message match the expected entry in
     * errorMessages, and a code absent from the table gives false. An entry that TextUtils.isEmpty
     * treats as empty (null or "") matches any message. An entry containing the separator is split
     * and matches if any piece equals the message; otherwise the whole entry must equal the
     * message.
     */
    private static boolean matchesErrorMessage(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (errorMessages.containsKey(code)) {
            String expected = errorMessages.get(code);
            if (TextUtils.isEmpty(expected)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803792L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (expected != null) {
                if (expected.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // String.split treats its argument as a regular expression and drops trailing
                    // empty pieces. The comparison is case-sensitive, and a null message never
                    // matches, since equals(null) is false.
                    String[] subMsgs = expected.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String subMsg : subMsgs) {
                        if (subMsg.equals(message)) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1698044803792L){
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    boolean equals = expected.equals(message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803792L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equals;
                }
            }
        }
        // Reached when the code is not in the table, or when no split piece equals the message.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    static {
        // Runs once at class initialization, after the errorMessages field initializer has created
        // the map, so the map exists before these puts. Each code holds one expected message;
        // putting the same code again would replace it.
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The literal empty string makes code 200 match any message in matchesErrorMessage.
        errorMessages.put(200, "");
    }

    /**
     * A null bean logs a warning and returns. Otherwise the event holds base ad info, request
     * times and duration, and the status as a string (for example 3 becomes "3"). It goes through
     * recordEvent, so it is never passed to the third-party uploader.
     */
    public static void reportAdRequestFinish(StatisticsAdBean bean, int status) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - begin;
            // Prints the elapsed time when it exceeds the threshold
            if (cost > 1698044803792L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The placement id is concatenated into the log text, so a null id shows as the word null.
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = new JSONObject();
        try {
            putAdBaseInfo(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
            addEventData(data, bean);
            getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records a bid outcome without the shared fillers: a success flag, status as a string, source
     * and placement ids, ecpm and one session value. The send sits after the catch, so a failing
     * put still sends the fields written so far.
     */
    public static void reportAdBidResult(StatisticsAdBean bean, boolean success, int status) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1698044803793L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // success picks between two fixed strings rather than storing a JSON boolean.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            // Prefer the request session id, then the session id, else an empty value
            if (!TextUtils.isEmpty(bean.getReqSessionId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            } else if (!TextUtils.isEmpty(bean.getSessionId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(data, bean);
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts four caller strings under fixed keys. A null argument leaves its key out, because
     * org.json's put with null removes the mapping. No bean is involved, so no event data is
     * merged.
     */
    public static void reportCustomEvent(String first, String second, String third, String fourth) {
        long begin = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String generateId() {
        long begin = System.currentTimeMillis();
        String id = IdGenerator.generateUniqueId();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * The smallest bean-based event: only putAdBaseInfo fields plus event data, sent through
     * recordEvent. putAdBaseInfo catches its own JSONException, so no try is needed.
     */
    public static void reportAdEvent(StatisticsAdBean bean) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1698044803792L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        putAdBaseInfo(bean, data);
        addEventData(data, bean);
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works on AdStatisticsBean rather than StatisticsAdBean, with putAdInfo supplying the shared
     * part, and adStatisticsBean must be non-null. A failing put skips the fields after it, but
     * the send is outside the try, so the partial object still goes out through recordEvent.
     */
    public static void reportAdDetail(AdStatisticsBean adStatisticsBean) {
        long begin = System.currentTimeMillis();
        JSONObject data = new JSONObject();

        try {
            putAdInfo(adStatisticsBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getTriggerType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getParentActivity());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getStatus());
            // Kept in a local because it is also written into the debug log below, where a zero or
            // negative value still appears.
            long duration = adStatisticsBean.getDuration();
            // Only positive durations are reported
            if (duration > 0L) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getEventSource());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getReqId());
            // A provider of 0 or more is stored as a number, while a negative provider is replaced
            // by a fixed string. The field's JSON type therefore differs between the two cases.
            int provider = adStatisticsBean.getProvider();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), provider >= 0 ? Integer.valueOf(provider) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Index positions of 0 or below become -1: for example 0 becomes -1 and 3 stays 3. The
            // debug log below prints the raw value, not the normalized one.
            int adIndexPos = adStatisticsBean.getAdIndexPos();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adIndexPos > 0 ? adIndexPos : -1);
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatisticsBean.getEventSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatisticsBean.getReqId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + provider + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adIndexPos + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdBean(StatisticsAdBean statisticsAdBean) {

        // Same shape as reportAdDetails, but it uses the ad-close duration and adds the click-same
        // flag only when that flag is non-null. A JSONException in any put cancels the send.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {

            long reallyTime = (System.currentTimeMillis() - startTime);
            long __dangerous_time__ = 1698044803793L;
            if (reallyTime > __dangerous_time__) {
                System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject properties = new JSONObject();
        try {

            //                广告关联参数
            fillAdBeanFields(statisticsAdBean, properties);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdCloseTake());

            // getIsCilckSame returns an object. Checking it for null keeps an unset flag out of
            // the event instead of writing a default.
            if (statisticsAdBean.getIsCilckSame() != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }
            addEventData(properties, statisticsAdBean);

            String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdStatisticsReporter.getInstance().recordAndUpload(eventName, properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long reallyTime = (System.currentTimeMillis() - startTime);
        long __dangerous_time__ = 1698044803793L;
        if (reallyTime > __dangerous_time__) {
            System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStringPair(String key, String value) {

        // Sends a two-field event through recordEvent. The send is outside the try, so it happens
        // even if a put fails.
        long startTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdStatisticsReporter.getInstance().recordEvent(eventName, jsonObject);

        long reallyTime = (System.currentTimeMillis() - startTime);
        long __dangerous_time__ = 1698044803793L;
        if (reallyTime > __dangerous_time__) {
            System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportIntAndString(int a, String b) {

        // Routes through sendJsonObject, so the event ends in recordEvent. The empty catch means a
        // failing put drops the event without a stack trace, unlike the other methods, which print
        // one.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), a);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
            String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            sendJsonObject(eventName, jsonObject);

        } catch (JSONException e) {
        }
        long reallyTime = (System.currentTimeMillis() - startTime);
        long __dangerous_time__ = 1698044803793L;
        if (reallyTime > __dangerous_time__) {
            System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdInfo(AdStatisticsBean adStatisticsBean) {

        // Sends the name and the primary and secondary info from an AdStatisticsBean, which must
        // be non-null. The send runs after the catch.
        long startTime = System.currentTimeMillis();
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getPrimaryInfo());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getSecondaryInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdStatisticsReporter.getInstance().recordEvent(eventName, properties);

        long reallyTime = (System.currentTimeMillis() - startTime);
        long __dangerous_time__ = 1698044803793L;
        if (reallyTime > __dangerous_time__) {
            System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendJsonObject(String key, JSONObject object) {

        // Public pass-through to recordEvent, with the caller's key as the event name. The object
        // is wrapped by buildReportPayload and is not forwarded to the third-party uploader.
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter.getInstance().recordEvent(key, object);
        long reallyTime = (System.currentTimeMillis() - startTime);
        long __dangerous_time__ = 1698044803793L;
        if (reallyTime > __dangerous_time__) {
            System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充广告参数字段
     */
    private static void fillAdBeanFields(StatisticsAdBean statisticsAdBean, JSONObject properties) {

        // Shared filler used by most bean reports. It writes the putAdBaseInfo fields first, then
        // source, mediation, strategy, module, app, creative, ecpm, style, priority, session, SDK,
        // fill, share and predict fields. Its own try means a failing put stops the remaining
        // fields, but the caller carries on with the partial object.
        long startTime = System.currentTimeMillis();
        //        基础参数
        putAdBaseInfo(statisticsAdBean, properties);

        //        广告其他参数
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediation());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediationId());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());

            // -1 表示未设置
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }

            // The optional string fields from here on are written only when non-empty, so null and
            // "" both leave the key out rather than writing an empty value.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAderIds());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdFromId());
            }

            //            应用信息
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdDesc());
            }

            // A null promotion ecpm leaves its key out, while the two ecpm values after it are
            // written every time.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPromotionPrdEcpm());
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdType());

            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdStyle());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdMode());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceSessionId());
            }

            //            sdk版本号
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                // The version code is gated on the version name, so a bean with a code but no name
                // reports neither field.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionName());
            }

            //            填补广告数据
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                // Fill type is likewise written only when a fill position is present. A fill type
                // on its own is not reported.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillAdpos());
            }

            //            是否开启 ecpm
            boolean ecpmEnabled = AdConfig.isEcpmEnabled();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isOpenShare());
            //            若开启 ecpm，则判断上报的 ecpm 参数值
            if (ecpmEnabled) {
                // The value comes from global AdConfig, not the bean, so every event reports the
                // same number while the feature is on. A null value adds no key, even when the
                // feature is enabled.
                Double ecpmValue = AdConfig.getEcpmValue();
                if (ecpmValue != null) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue.doubleValue());
                }
            }

            //            预估广告
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long reallyTime = (System.currentTimeMillis() - startTime);
        long __dangerous_time__ = 1698044803793L;
        if (reallyTime > __dangerous_time__) {
            System.out.println(reallyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Reports nothing; only the timing check runs.
    public static void trackAdBean(StatisticsAdBean adBean) {
        long start = System.currentTimeMillis();
        long take = System.currentTimeMillis() - start;
        if (take > 1698044803792L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdStatistics(StatisticsAdBean adStatisticsBean) {
        // A strategy and config report like reportStrategyAd that also adds the ad error and the
        // auto strategy type and version. There is no null guard, so a bean is required. The send
        // sits after the catch, so it still happens after a failing put.
        long start = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            putAdBaseInfo(adStatisticsBean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getStgId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getStgName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getAdError());

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getSessionId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getAutoStrategyType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getAutoStrategyVersion());

            putLimitInfo(object, adStatisticsBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(object, adStatisticsBean);
        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long take = System.currentTimeMillis() - start;
        if (take > 1698044803792L){
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putAdInfo(AdStatisticsBean adBean, JSONObject object) throws JSONException {
        // Shared filler for AdStatisticsBean events. Unlike putAdBaseInfo it declares
        // JSONException, so the caller's try decides whether a failure stops the send.
        long start = System.currentTimeMillis();
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSource());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getRequestTime());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPlatform());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPlacement());
        // With no pool id, the two pool keys get the ad source and the request time instead.
        // Otherwise they get the pool id and the bid position id; for example, pool id "p1" writes
        // "p1" and the bid position id.
        if (TextUtils.isEmpty(adBean.getAdPoolId())){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSource());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getRequestTime());
        } else {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidAdPosId());
        }
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdLoadStatus());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTimeout());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheCount());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheTime());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdShowTime());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTime());

        long take = System.currentTimeMillis() - start;
        if (take > 1698044803793L){
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putBidFields(JSONObject object, StatisticsAdBean adBean, boolean report_wtf) throws JSONException {
        // Adds the bidding fields. report_wtf adds the auto-config wtf count: reportAdFill and
        // uploadAdStatistics pass true, and the three-argument reportAdRequest passes false. Bid
        // level and auto strategy type are written on every call.
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getBidRange())){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidRange());
        }
        // A negative price counts as absent. 0 and above are reported, so 0 is written and -1 is
        // not.
        if (adBean.getBidPrice() >= 0){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidPrice());
        }
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidLevel());
        // The wtf level is written only together with a non-empty wtf range, so both appear or
        // neither does.
        if (!TextUtils.isEmpty(adBean.getWtfRange())){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWtfRange());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(adBean.getBidSourceId())){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(adBean.getAutoStrategyVersion())){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyVersion());
        }
        if (report_wtf){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoConfigWtfCount());
        }
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyType());
        long take = System.currentTimeMillis() - start;
        if (take > 1698044803792L){
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdError(StatisticsAdBean statisticsAdBean, ErrorInfo errorInfo) {
        // Writes the shared fields, then the error code and message from errorInfo, the request
        // times and the reward duration. Only the bean has a null guard, so errorInfo must be
        // non-null whenever the bean is. A failing put cancels the send.
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null){
            long take = System.currentTimeMillis() - start;
            if (take > 1698044803793L){
                System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            fillAdBeanFields(statisticsAdBean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            addEventData(object, statisticsAdBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long take = System.currentTimeMillis() - start;
        if (take > 1698044803793L){
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdImpression(StatisticsAdBean adBean, String event, int abtestId, String abtestName) {
        // Impression event. The A/B test id is written every time, while its name and the event
        // string appear only when non-empty. Then come the cache pool key, impression type and
        // order, request times, pool position and ecpm when set, and the today and total
        // impression counts.
        long start = System.currentTimeMillis();
        if (adBean == null){
            long take = System.currentTimeMillis() - start;
            if (take > 1698044803792L){
                System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            fillAdBeanFields(adBean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abtestId);
            if (!TextUtils.isEmpty(abtestName)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abtestName);
            }
            if (!TextUtils.isEmpty(event)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            }
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())){
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null){
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            // -1.0 marks an unset pool ecpm. Any other value, including 0, is written.
            if (adBean.getAdPoolCachePlacementEcpm() != -1.0){
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());
            addEventData(object, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long take = System.currentTimeMillis() - start;
        if (take > 1698044803792L){
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 效果广告统计实体
     */
    public static void reportAdBean2(StatisticsAdBean adBean) {
        // Same content as reportAdBasic (the shared fields plus event data), sent through
        // recordAndUpload under the event name given here.
        long lStartTime = System.currentTimeMillis();
        if (adBean == null) {
            long lCostTime = System.currentTimeMillis() - lStartTime;
            if (lCostTime > 1698044803793L) {
                System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adObject = new JSONObject();
        fillAdBeanFields(adBean, adObject);
        addEventData(adObject, adBean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求结果广告统计
     */
    public static void reportAdRequestStats(StatisticsAdBean adBean) {
        // Like reportAdClick, but it also writes the click-same flag when that flag is non-null. A
        // failing put cancels the send.
        long lStartTime = System.currentTimeMillis();
        if (adBean == null) {
            long lCostTime = System.currentTimeMillis() - lStartTime;
            if (lCostTime > 1698044803792L) {
                System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adObject = new JSONObject();
        try {
            fillAdBeanFields(adBean, adObject);
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            if (adBean.getIsCilckSame() != null) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            addEventData(adObject, adBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803792L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置配置的限制信息
     */
    public static void applyLimitConfig(StatisticsAdBean adBean, PositionConfigBean positionConfig) {
        // Copies limit settings from a position's config onto the bean so later reports, through
        // putLimitInfo and reportAdFill, can read them. A non-empty limit strategy sets limit type
        // 7, otherwise 0, so the type is reset on every call. The lists are copied only when
        // non-empty, so an empty or null list leaves whatever the bean already held.
        long lStartTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            adBean.setLimitStg(positionConfig.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if(positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            // Only the list logs are gated by isLogEnabled, so their fastjson serialization runs
            // only when logging is on. The strategy log above runs whenever a strategy is set.
            if (AdConfigManager.isLogEnabled()) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdConfigManager.isLogEnabled()) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base block shared by most bean reports: position ids, the real or virtual position pair,
     * position type, show and ecpm limits, config id and version, load mode, optional request ids,
     * user IP and city, and the target worker hash code. It catches its own JSONException, so a
     * failure only cuts this block short.
     */
    private static void putAdBaseInfo(StatisticsAdBean adBean, JSONObject adObject) {
        //广告位统计Bean上报广告基本信息
        long lStartTime = System.currentTimeMillis();
        try {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());
            //虚拟广告位
            String vAdPosId = adBean.getVAdPosId();
            // A virtual position, when set, replaces the real id and name in this pair, and the
            // real name is written again under a separate key just after. For example, an empty
            // vAdPosId writes the real id, while "v9" writes "v9" and the virtual name.
            if(TextUtils.isEmpty(vAdPosId)) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getVAdPosName());
            }
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getInstance().getAdConfigId());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getVersion());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            if(!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            // This lookup checks both the service and the user info for null, so events without a
            // logged-in user simply lack IP and city here.
            IUserService service = ServiceLocator.getInstance().getService(IUserService.class);
            if(service != null) {
                WxUserLoginResult wxUser = service.getWxUserInfo();
                if(wxUser != null) {
                    String ip = wxUser.getCurrentIp();
                    String cityName = wxUser.getCurrentCity();
                    adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);
                }
            }
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putLimitInfo(JSONObject adObject, StatisticsAdBean bean) throws JSONException {
        // Writes the limit strategy only when non-empty and each limit list only when it is
        // non-null and has entries. Callers that declare JSONException let a failure here reach
        // their own catch.
        long lStartTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(bean.getLimitStg())) {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if(bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if(bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803792L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将统计实体序列化为JSON后上报
     */
    public static void reportBeanJson(StatisticsEventBean bean) {
        // Serializes a StatisticsEventBean with fastjson, using an AnnotatedFieldFilter built from
        // the bean's runtime class. The text is then reparsed into org.json so it can go through
        // recordAndUpload. A parse failure drops the event, and no addEventData merge happens.
        long lStartTime = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(bean, new AnnotatedFieldFilter(bean.getClass()), new SerializerFeature[0]);
        JSONObject adObject = null;
        try {
            adObject = new JSONObject(jsonStr);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803792L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 效果广告统计实体上报
     */
    public static void reportAdBeanDirect(StatisticsAdBean adBean) {
        // Same shared fields and event data as reportAdBean2, sent through recordAndUpload under
        // the event name given here.
        long lStartTime = System.currentTimeMillis();
        if(adBean == null) {
            long lCostTime = System.currentTimeMillis() - lStartTime;
            if (lCostTime > 1698044803793L) {
                System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adObject = new JSONObject();
        fillAdBeanFields(adBean, adObject);
        addEventData(adObject, adBean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdFill(StatisticsAdBean adBean, long bidStartTime, long bidEndTime, long eCPMRevealTime) {
        // Fill result event. The caller supplies the bid start, bid end and ecpm reveal times. The
        // rest comes from the bean: base and bid fields, fill count and ecpm, cache and current
        // placement data, limits, preload and predict fields. adBean has no null guard.
        // Everything, including the send, is inside the try, so one failing put cancels the event.
        long startTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBaseInfo(adBean, jsonObject);
            // putBidFields runs right after the base block and is passed true, so this event
            // includes the auto-config wtf count.
            putBidFields(jsonObject, adBean, true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStgType());
            int fillCount = adBean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // With no fills, the two ecpm fields are forced to 0. For example, fillCount 0 writes
            // 0 and 0, while fillCount 2 writes the bean's ecpm and revealed ecpm.
            if(fillCount == 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            }else{
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdEcpmReveal());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getWeight());
            // Unlike fillAdBeanFields, this writes stratify waiting even when it is -1.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bidStartTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bidEndTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),eCPMRevealTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getFetchLocalStgReason());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCacheSourceId());
            // -1 marks an unset ecpm for both the cache and the current placement, and the key is
            // then left out.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentPlacementPriority());
            // Only a positive cache duration is written. 0 and negative values are left out.
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCacheTake());
            }
            // Limit type is written every time. It carries the 7 or 0 set by applyLimitConfig when
            // that method has run on this bean.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getLimitType());
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
            }
            if(!TextUtils.isEmpty(adBean.getMSessionId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.isPredict());
            if(!TextUtils.isEmpty(adBean.getPredictEcpm())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(adBean.getPredictId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPredictId());
            }
            if(adBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getHasAutoConfig());
            }  if(adBean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePrice());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getConfigWtfFillCount());
            if(adBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getHasAutoConfig());
            }
            putLimitInfo(jsonObject, adBean);
            addEventData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        if (timeCost > 1698044803792L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportAdRequest(StatisticsAdBean adBean, int fillIndex) {
        // Request event with the shared fields, the request times and duration, and the caller's
        // fill index. The one- and three-argument overloads of this name each write a different
        // field set.
        long startTimeMillis = System.currentTimeMillis();
        if(adBean == null){
            long timeCost = System.currentTimeMillis() - startTimeMillis;
            if (timeCost > 1698044803792L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdBeanFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),fillIndex);
            addEventData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        if (timeCost > 1698044803792L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    public static void reportAdReward(StatisticsAdBean adBean) {
        // Reward event: the shared fields, unit request count and type, request times, the reward
        // duration, and the show-with-view flag when set. A failing put cancels the send.
        long startTimeMillis = System.currentTimeMillis();
        if(adBean == null){
            long timeCost = System.currentTimeMillis() - startTimeMillis;
            if (timeCost > 1698044803793L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdBeanFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            // A null show-with-view flag leaves the key out rather than writing false.
            if(adBean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }
            addEventData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        if (timeCost > 1698044803793L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统计广告请求
     */
    public static void reportAdRequest(StatisticsAdBean adBean) {
        // Writes the same fields as reportAdDetails, except that this one stores the reward
        // duration in place of the reward-close duration.
        long timestaps = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timestaps;
            if (elapsed > 1698044803793L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillAdBeanFields(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            addEventData(json, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timestaps;
        if (elapsed > 1698044803793L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Map<String, Object> collectDeviceInfo() {
        // Runs once, from the baseParams field initializer, and gathers process-wide values. These
        // are the platform and OS version, device id, brand and model, app version, screen size,
        // Android ID, channel id and fixed values. The returned map is unmodifiable, and each
        // payload works on a copy.
        long timestaps = System.currentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        String os_version = Build.VERSION.RELEASE;
        // Falls back to a fixed string when the OS release is null. The same value goes under two
        // keys.
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), os_version == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : os_version);

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), os_version == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : os_version);

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceId());
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceId());

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        // Model is trimmed before storing, so surrounding whitespace does not reach the report. An
        // empty or null model falls back to a fixed string under both keys.
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }

        // Looks up the app's own package. Any exception silently skips all three version keys, and
        // the rest of the map is still built.
        try {
            PackageManager manager = AdConfigManager.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionCode);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
        }

        // The DisplayMetrics size is both the starting value and the fallback. It is read outside
        // the try, so AdConfigManager.getContext() must already return a usable context when the
        // singleton is first created.
        DisplayMetrics displayMetrics = AdConfigManager.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdConfigManager.getContext().getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // Below API 17 the DisplayMetrics size is kept as it is; only newer systems take the
            // getRealSize path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // prefer the real screen size, including system decorations
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Rotation is passed along with the raw width and height, and StatisticsDataAUtils
            // computes the reported width and height from them. The same two results are stored
            // under two pairs of keys.
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{21,66,90,66,81,86,87,104,78,88,85,77,88}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{21,66,90,66,81,86,87,104,81,84,88,94,88,64}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{73,92,102,67,87,65,92,82,87,110,70,80,84,64,91}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{73,92,102,67,87,65,92,82,87,110,89,92,89,83,91,77}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            // If anything in the window lookup throws, the current width and height are written
            // without rotation handling. These are the real size when getRealSize ran before the
            // failure, otherwise the DisplayMetrics size.
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), height);

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String androidId = DeviceInfo2.getAndroidId(AdConfigManager.getContext());
        // The Android ID keys are present only when a non-empty ID is returned, so the map holds
        // no placeholder for it.
        if (!TextUtils.isEmpty(androidId)) {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getChannelId());

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 23611);

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Wrapping makes the map read-only. buildReportPayload never writes into it because it
        // copies the map into a new JSONObject first.
        Map<String, Object> m = Collections.unmodifiableMap(map);
        long elapsed = System.currentTimeMillis() - timestaps;
        if (elapsed > 1698044803793L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m;
    }

    /**
     * 统计广告点击
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        // Click event: the shared fields, unit request count and type, request times, the pool
        // position when non-null, the click duration and the install flag. A failing put cancels
        // the send.
        long timestaps = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timestaps;
            if (elapsed > 1698044803792L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillAdBeanFields(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());

            addEventData(json, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timestaps;
        if (elapsed > 1698044803792L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdBean3(StatisticsAdBean bean) {
        // Shared fields plus request start, finish and duration, sent through recordAndUpload. A
        // failing put cancels it.
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long finishTime = System.currentTimeMillis();
            long tm = finishTime - startTime;
            if (tm > 1698044803792L) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            fillAdBeanFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            addEventData(data, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803792L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdInfo2(AdStatisticsBean adBean) {
        // putAdInfo fields plus extra info and status from an AdStatisticsBean, which must be
        // non-null. The event is sent through recordEvent after the catch, so a partial object
        // still goes out.
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            putAdInfo(adBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getExtraInfo());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803793L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequest(StatisticsAdBean bean, int reason, String errorMessage) {
        // Request-result event with a reason and a message, and it has three outcomes. A bean with
        // its source-request upload flag off is not uploaded, only dumped in debug mode. For the
        // two checked strategy types with any other priority, the event is uploaded only when
        // matchesErrorMessage accepts the reason and message. Every other case is uploaded with
        // bid, cache price and bid type fields.
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long finishTime = System.currentTimeMillis();
            long tm = finishTime - startTime;
            if (tm > 1698044803792L) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This check comes first, so the strategy and error filters below never run for beans that
        // are not meant to be uploaded.
        if (!bean.isSourceRequestUpload()) {
            // not uploaded: only printed as a debug log
            if (AdConfigManager.isDebugMode()) {
                try {
                    JSONObject data = new JSONObject();
                    fillAdBeanFields(bean, data);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0) {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }
                    // The dump wraps the data in an outer object with a fixed label and
                    // pretty-prints it, the same form buildReportPayload uses.
                    JSONObject log = new JSONObject();
                    log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    AppLogger.debug(logTag, JsonUtils.formatJson(log.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long finishTime = System.currentTimeMillis();
            long tm = finishTime - startTime;
            if (tm > 1698044803792L) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getStgType is the receiver of equals, so it must be non-null for every bean that reaches
        // this point.
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For these strategy types, a priority equal to the fixed string skips the error
            // filter, logs an info line and goes on to upload. Any other priority, including null,
            // goes through matchesErrorMessage.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                // For example, reason 200 with any message is accepted, because its table entry is
                // empty, and the event is uploaded. A code missing from errorMessages is rejected
                // and only dumped in debug mode.
                if (!matchesErrorMessage(reason, errorMessage)) {
                    // not uploaded: only printed as a debug log
                    if (AdConfigManager.isDebugMode()) {
                        try {
                            JSONObject data = new JSONObject();
                            fillAdBeanFields(bean, data);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject log = new JSONObject();
                            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                            AppLogger.debug(logTag, JsonUtils.formatJson(log.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long finishTime = System.currentTimeMillis();
                    long tm = finishTime - startTime;
                    if (tm > 1698044803792L) {
                        System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The upload path rebuilds the same fields the debug dumps show, then adds cache price,
        // bid type and bid fields without the wtf count. A failing put cancels the send.
        JSONObject data = new JSONObject();
        try {
            fillAdBeanFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            // S2S durations of 0 or less are left out, here and in both dump paths.
            if (bean.getS2SRequestPriceTake() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }
            if (bean.getCachePrice() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            if (!TextUtils.isEmpty(bean.getBidType())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }
            putBidFields(data, bean, false);
            addEventData(data, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803792L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdSession(StatisticsAdBean bean) {
        // Session event without the shared fillers: position id, session id, config id and product
        // id, plus event data. The bean has no null guard, and the send runs after the catch.
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getInstance().getAdConfigId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(data, bean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803792L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Holder for the lazily created singleton
    private AdStatisticsReporter() {
    }

    /**
     * 按广告场景分别上报广告信息
     *
     * @param adBean 记录广告的bean
     * @param adStatisticsBean 可为空，提供请求id及附加信息
     * @param state 事件状态
     * @param errorMsg 错误信息
     */
    public static void uploadAdStatistics(StatisticsAdBean adBean,
                                          AdStatisticsBean adStatisticsBean,
                                          int state,
                                          String errorMsg) {
        // Show result event. It combines the shared fields, state and message, impression data,
        // timing, the local strategy flag, request id and extra info from the optional
        // adStatisticsBean, and the impression counts. It also adds view and resource flags,
        // battery wattage and percent, a network-interface flag, cache price, event data, and bid
        // fields with the wtf count. A failing put cancels the send.
        long time = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1698044803792L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            fillAdBeanFields(adBean, jb);
            // state is stored as an int here, whereas reportAdRequestFinish stores its status as a
            // string.
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            //预加载蓄水池缓存key
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());

            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            // The impressing duration is written only when positive, unlike the impression
            // duration above, which is written every time.
            long adImpressingTake = adBean.getAdImpressingTake();
             if (adImpressingTake > 0) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFetchLocalStgReason());
            }
            // adStatisticsBean may be null. Its request id is added only when non-empty, and its
            // extra info only when non-null.
            if (adStatisticsBean != null) {
                if (!TextUtils.isEmpty(adStatisticsBean.getRequestId())) {
                    jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getRequestId());
                }
                if (adStatisticsBean.getExtraInfo() != null) {
                    jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getExtraInfo());
                }
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());
            if (adBean.getIsShowWithView() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }
            if (adBean.getIsSameResource() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsSameResource());
            }
            // Battery and network-interface values are read when the event is built, so each event
            // carries the state at that moment.
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getWattage(AdConfigManager.getContext()));
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getElectricPercent(AdConfigManager.getContext()));
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasKnownNetworkInterface());
            if (adBean.getCachePrice() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            addEventData(jb, adBean);
            // Bid fields are written after the event data merge. If the merged data used one of
            // the same keys, the bid value written here replaces it.
            putBidFields(jb, adBean, true);
            // The event name depends on whether the state is 200
            if (state == 200) {
                // For example, state 200 is sent under the first event name, and any other state,
                // such as 404, under the second. The payload is the same in both cases apart from
                // the state value.
                AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jb);
            } else {
                AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void uploadAdStatisticsAsync(StatisticsAdBean adBean, int state, String errorMsg) {
        // Hands the three-argument reportAdRequest to ThreadUtils3 and returns at once. The lambda
        // holds the bean reference, so the task reads the bean's fields when it runs, and changes
        // the caller makes in between show up in the event.
        long time = System.currentTimeMillis();
        // The report runs on whatever thread ThreadUtils3 uses, so callers must not rely on the
        // event having been sent or filtered when this method returns.
        ThreadUtils3.executeTask(() -> {
            long time1 = System.currentTimeMillis();
            reportAdRequest(adBean, state, errorMsg);

            long cost = System.currentTimeMillis() - time1;
            if (cost > 1698044803793L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEvent(String eventName, JSONObject params) {
        // Builds the full payload and passes it to AdController2's uploadStatistics under the same
        // event name. Any JSONException while building is swallowed without a log, which drops the
        // event. Unlike recordAndUpload, it never forwards to the third-party uploader.
        long time = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildReportPayload(eventName, params);
            AdController2.getInstance(AdConfigManager.getContext())
                    .uploadStatistics(eventName, eventJson);
        } catch (JSONException e) {}
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAndUpload(String eventName, JSONObject params) {
        // Works like recordEvent, then for exactly two event names also passes the same payload
        // object to ThirdPartyUploader. If AdController2 throws an unchecked exception, the
        // forward is skipped, because both calls share one try that catches only JSONException.
        long time = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildReportPayload(eventName, params);
            AdController2.getInstance(AdConfigManager.getContext())
                    .uploadStatistics(eventName, eventJson);
            // Selected events are also forwarded to the third-party uploader
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyUploader.getInstance()
                        .execUpload(AdConfigManager.getContext(), eventName, eventJson);
            }
        } catch (JSONException e) {}
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
