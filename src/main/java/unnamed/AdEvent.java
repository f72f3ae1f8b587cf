/*
 * Builds ad-statistics events as JSON: forAd turns an AdInfo2 into event_info, which is logged
 * through EventLogger while it is built, plus an event_ext that merges the ad's extras with the
 * shared ExtraInfoHolder extras, and create accepts those parts directly. The time and debug
 * fields are fixed at construction, while toJson adds app info at call time. Every JSON step
 * swallows its exceptions, so callers may get a partial object instead of an error.
 */
package unnamed;

import com.bytedance.applog.AppLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class AdEvent {
    private String eventIdCp;
    private String eventType;
    private JSONObject eventInfo;
    private JSONObject eventExt;
    private JSONObject userInfo;
    /**
     * Decimal string of epoch milliseconds at construction; toJson emits this value, not the
     * serialization time.
     */
    private String eventTime = "" + System.currentTimeMillis();
    /**
     * Computed by a field initializer, so it reflects AppContextHolder state when the event is
     * created.
     */
    private JSONObject debugInfo = buildDebugInfo();

    private AdEvent() {
    }

    /**
     * Null operate, union type, first channel and label become empty strings, and if_price maps
     * true, false and null to 1, 0 and an empty string. A failing put stops the sequence, but the
     * partial object is still logged and returned.
     */
    private static JSONObject buildAdInfo(AdInfo2 info) {
        JSONObject adInfo = new JSONObject();

        try {
            adInfo.put("statisticssdk_ad_id", info.getAdId());
            adInfo.put("ad_placement_id", info.getPlacementId());
            adInfo.put("ad_operate", info.getOperate() == null ? "" : info.getOperate());
            adInfo.put("ad_type", info.getAdType());
            adInfo.put("ad_resource_type", info.getResourceType());
            adInfo.put("", info.getAdLabel() == null ? "" : info.getAdLabel());
            adInfo.put("if_price", info.getIfPrice() == null ? "" : (info.getIfPrice() ? 1 : 0));
            adInfo.put("ad_price", info.getAdPrice());
            adInfo.put("ad_union_type", info.getUnionType() == null ? "" : info.getUnionType());
            adInfo.put("ad_third_sdk_version", info.getThirdSdkVersion());
            adInfo.put("statisticssdk_first_channel", info.getFirstChannel() == null ? "" : info.getFirstChannel());
            adInfo.put("statisticssdk_second_channel", info.getSecondChannel());
        }catch (Exception e){

        }
        EventLogger.log("UROIStatsSdk", "", adInfo);
        return adInfo;
    }

    /**
     * References are stored as given; null ones end up absent from toJson output, since org.json
     * drops a key put with a null value.
     */
    public static AdEvent create(String eventIdCp, String eventType, JSONObject eventInfo, JSONObject eventExt, JSONObject userInfo) {
        AdEvent event = new AdEvent();
        event.eventIdCp = eventIdCp;
        event.eventType = eventType;
        event.eventInfo = eventInfo;
        event.eventExt = eventExt;
        event.userInfo = userInfo;
        return event;
    }

    /**
     * The ad's own params go in first and the shared extras second, so on a duplicate key the
     * shared value wins; each loop is guarded separately.
     */
    private static JSONObject buildExtras(AdInfo2 info) {
        Map<String, Object> oldExtra = info.getExtraParams();
        Map<String, Object> infoExtra = ExtraInfoHolder.getExtras();
        JSONObject extra = new JSONObject();

        try {
            if (oldExtra != null && oldExtra.size() > 0) {
                for (Map.Entry<String, Object> entry : oldExtra.entrySet()) {
                    extra.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }

        try {
            if (infoExtra != null && infoExtra.size() > 0) {
                Iterator<Map.Entry<String, Object>> iterator = infoExtra.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
                    extra.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }

        return extra;
    }

    private JSONObject buildDebugInfo() {
        JSONObject debugInfo = new JSONObject();

        try {
            debugInfo.put("is_debug", AppContextHolder.isInitialized() ? 1 : 0);
            debugInfo.put("", AppConfig.buildTag);
            debugInfo.put("", AppLog.getAid());
        } catch (Throwable e) {
        }

        return debugInfo;
    }

    /**
     * Both builders run before construction, so the ad info is logged even if the event is never
     * serialized.
     */
    public static AdEvent forAd(AdInfo2 info) {
        return create(info.getEventIdCp(), "", buildAdInfo(info), buildExtras(info), (JSONObject) null);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("event_id_cp", this.eventIdCp);
            json.put("event_type", this.eventType);
            json.put("event_info", this.eventInfo);
            json.put("event_ext", this.eventExt);
            json.put("user_info", this.userInfo);
            json.put("event_time", this.eventTime);
            json.put("debug_info", this.debugInfo);
            json.put("app_info", TaskScheduler.getAppInfo());
        } catch (Throwable e) {
        }

        return json;
    }
}
