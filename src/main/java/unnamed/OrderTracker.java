/*
 * Assembles a JSONObject of event properties for a member goods offer and sends it as one
 * analytics event. buildProperties starts from VipGiftTracker's properties, adds a fixed entry
 * and, only when goods are given, the configured text and commodity id. Each public track method
 * then adds two more entries, one of them the caller's page-entry string, and passes the result to
 * report. report sends the event through the SensorsDataAPI singleton and, in debug builds, also
 * logs the properties as formatted JSON; all keys and fixed values come from StringDecoder.decode.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds tracking properties and reports them through Sensors Analytics.
 */
public class OrderTracker {

    private static JSONObject buildProperties(MemberGoods goodsConfig) throws JSONException {
        JSONObject properties = VipGiftTracker.buildProperties(goodsConfig);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With null goods only the shared base and the fixed entry are sent, without the commodity
        // fields.
        if (goodsConfig != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GiftConstants.configTextAF);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodsConfig.commodityId);
        }
        return properties;
    }

    public static void trackPageEntry(MemberGoods goodsConfig, String act_page_entry) {
        // A JSONException from building or adding entries is swallowed, so that event is silently
        // not reported at all.
        try {
            JSONObject properties = buildProperties(goodsConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), act_page_entry);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            report(properties);
        } catch (JSONException ignore) {

        }
    }

    public static void trackPageExit(MemberGoods goodsConfig, String act_page_entry) {
        // Same shape as trackPageEntry, but the fixed entry is added before the caller's string.
        try {
            JSONObject properties = buildProperties(goodsConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), act_page_entry);
            report(properties);
        } catch (JSONException ignore) {

        }
    }

    public static void trackPageView(MemberGoods goodsConfig, String act_page_entry) {
        try {
            JSONObject properties = buildProperties(goodsConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), act_page_entry);
            report(properties);
        } catch (JSONException ignore) {

        }
    }

    private static void report(final JSONObject properties) {
        // The event name is fixed, so all three track methods report under one event and differ
        // only in their properties.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // The debug log is written after tracking, so logging never blocks or alters what is sent.
        if (AppInfo2.isDebug()) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+JsonUtils.formatJson(properties.toString()));
        }
    }
}
