/*
 * Reports membership and gift page events to Sensors Data analytics. Every public track method
 * follows one path. buildProperties fills a JSONObject with goods fields (when goods are given)
 * and the daily count. The method then adds a fixed numeric event code and a decoded label,
 * putPageEntry adds the page entry when present, and sendEvent tracks the object. The codes used
 * are 1, 2, 3, 4, 51, 53, 54 and 55. A JSONException at any step drops that event without logging.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods;
import com.syvetor.drama.model.UserInfo.MemberInfo.UserMemberInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

// 上报
public class VipGiftTracker {

    /**
     * Decoded once at class load and used by putPageEntry as the page-entry key, so all eight
     * trackers share it.
     */
    public static final String pageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void trackPageView(String activityPageEntry) {
        // A JSONException from any put aborts the event before sendEvent is reached, and the catch
        // below swallows it.
        try {
            // No goods are passed here, so the properties hold only the daily count before the
            // event fields are added.
            JSONObject properties = buildProperties(null);

            // Each tracker writes its own fixed number at this point: this one writes 1, goods
            // show writes 2 and goods click writes 3.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Skipped when the entry is null or empty, so the event is still sent without a
            // page-entry key.
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackGoodClick(String activityPageEntry, MemberGoods goodConfig) {
        try {
            // Goods events pass the goods so that price, unit price, timeliness, name and merchant
            // fields are included.
            JSONObject properties = buildProperties(goodConfig);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackGoodShow(String activityPageEntry, MemberGoods goodConfig) {
        try {
            JSONObject properties = buildProperties(goodConfig);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPopupButtonClick(String activityPageEntry, String popName, String btnName) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // popName and btnName go in as given. With org.json, putting a null value removes the
            // key, so a missing name leaves that field out.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), btnName);
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackProtocolChecked(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPopupShow(String activityPageEntry, String popName) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Builds the shared base properties. With null goods, only the daily count is written. With
     * goods, numeric strings are parsed to BigDecimal so they are reported as numbers, price and
     * name are always written, and the optional fields are written only when non-empty. Any
     * JSONException propagates to the calling tracker.
     */
    public static JSONObject buildProperties(MemberGoods goodConfig) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (goodConfig != null) {
            // An unparseable first price only prints a stack trace: that key is left out and the
            // remaining fields are still built. Unit price and timeliness below behave the same
            // way.
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                try {
                    BigDecimal firstPrice = new BigDecimal(goodConfig.firstPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            double price = goodConfig.price;
            // period type 2: price is divided by 24
            if (goodConfig.firstPeriodType == 2) {
                // Worked example: a price of 48.0 becomes 48 / 24 = 2.00, and 10.0 becomes
                // 0.4166…, rounded HALF_UP at two decimals to 0.42. If the conversion throws, for
                // instance because BigDecimal rejects a NaN or infinite double, 0.0 is reported
                // instead of the raw price.
                try {
                    BigDecimal integerPrice = new BigDecimal(goodConfig.price);
                    BigDecimal dayPrice = integerPrice.divide(new BigDecimal(24), 2, RoundingMode.HALF_UP);
                    price = dayPrice.doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    price = 0.0;
                }
            }
            // Written for every goods event: either the raw price, or the per-24 value for period
            // type 2.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    BigDecimal unitPrice = new BigDecimal(goodConfig.unitPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    BigDecimal timeliness = new BigDecimal(goodConfig.timeliness);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeliness);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // payTimes comes from the member detail held by DataCenter and is added only when that
            // detail exists.
            UserMemberInfo memberDetail = DataCenter.getInstance().getMemberDetail();
            if (memberDetail != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberDetail.payTimes);
            }

            // The commodity name is put without an emptiness check, unlike the merchant fields
            // below.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityName);
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.mchid);
            }
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.merchantSubjectName);
            }
        }

        // Added for every event, with or without goods, from DailyStateStore's current daily
        // count.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DailyStateStore.INSTANCE.getDailyCount());

        return jsonObject;
    }

    /**
     * Every tracker ends here, and all of them are tracked under the same decoded event name.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // The formatted JSON is logged only in debug builds.
        if (AppInfo2.isDebug()) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }


    /**
     * Does nothing for a null object or for a null or empty value, since TextUtils.isEmpty treats
     * null as empty.
     */
    private static void putPageEntry(JSONObject obj, String value) throws JSONException {
        if (obj != null && !TextUtils.isEmpty(value)) {
            obj.put(pageEntryKey, value);
        }
    }

    /**
     * Uses the same guard as putPageEntry, for the supplier return detail under its own decoded
     * key.
     */
    private static void putSupplierReturnDetail(JSONObject obj, String value) throws JSONException {
        if (obj != null && !TextUtils.isEmpty(value)) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
    }

    public static void trackSupplierReturn(String activityPageEntry, MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            JSONObject properties = buildProperties(goodConfig);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            // Added after the page entry, and skipped when the detail is null or empty.
            putSupplierReturnDetail(properties, supplierReturnDetail);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPageClose(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }
}
