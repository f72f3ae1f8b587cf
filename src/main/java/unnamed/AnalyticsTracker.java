/*
 * Reports user actions as analytics events: each public track method starts from a property object
 * filled from the cached user info, adds a numeric type code, a label and any call-specific
 * values, then hands the object to sendEvent. sendEvent submits it through the SensorsDataAPI
 * shared instance and, in debug builds, logs the formatted JSON. A JSONException while building
 * properties drops the event silently, so nothing is sent and callers never see an error. The
 * class keeps no state of its own; user data is read from DataCenter's cache at call time.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策统计上报工具类
 */
public class AnalyticsTracker {

    /**
     * 构建基础属性对象
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        // A fresh object per call keeps properties from leaking between events; callers add their
        // keys afterwards, and a later put with the same key would overwrite a base value.
        JSONObject params = new JSONObject();
        UserInfo info = DataCenter.Companion.getInstance().getDramaIndexByCache();
        // With no cached user info the result is an empty object, and the event is still sent with
        // only the caller's keys.
        if (info != null) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    info.currMovieTicket);

            // Nested blocks are optional; a null one just leaves its key out instead of throwing.
            if (info.balanceInfo != null) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        info.balanceInfo.balance);
            }

            if (info.userStatisticalData != null) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        info.userStatisticalData.statValue);
            }
        }
        return params;
    }

    /**
     * 统计搜索结果
     *
     * @param keyword 搜索关键词
     * @param source 搜索来源入口
     * @param count 搜索结果数量
     */
    public static void trackSearchResult(String keyword, String source, int count) {
        try {
            JSONObject props = buildBaseProperties();
            // The type code tells apart events sent under one event name: 1 basic, 2 simple, 3
            // search click, 4 search result; the next put adds the matching label.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            // count is stored as an int, so a search with zero results is still reported, with 0.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

            sendEvent(props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 发送神策事件
     */
    private static void sendEvent(final JSONObject props ) {
        // Every event goes out under the same event name; only the properties differ between track
        // methods.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);

        // 调试环境下打印日志
        if (AppInfo2.isDebug()) {
            // The JSON text is built and pretty-printed only when AppInfo2.isDebug() is true, so
            // release builds skip that work.
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(props.toString()));
        }
    }

    /**
     * 统计搜索过程
     *
     * @param keyword 搜索关键词
     * @param source  搜索来源入口
     */
    public static void trackSearchClick(String keyword, String source) {
        try {
            JSONObject props = buildBaseProperties();
            // Same shape as trackSearchResult without the result count, using type code 3.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);

            sendEvent(props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 上报类型为 1 的埋点
     */
    public static void trackBasicEvent() {
        try {
            JSONObject props = buildBaseProperties();
            // Type 1 carries only the base properties plus its code and label.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            sendEvent(props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 上报类型为 2 的埋点
     */
    public static void trackSimpleEvent() {
        try {
            JSONObject props = buildBaseProperties();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            sendEvent(props);
        } catch (JSONException ignored) {
        }
    }

}
