/*
 * Sends analytics events to Sensors Data for page start and stop, drama switches, pop-up exposure
 * and clicks, and red packet rewards. Each public method builds a base JSON of host page, state
 * code, channel and cached balance, may add drama or pop-up fields, and hands it to track. Red
 * packet reports made before onPageReady are held back until the page is ready. Any JSONException
 * drops that event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaPopTracker {

    /**
     * Set by onPageReady and cleared by reset; red packet reports wait on it.
     */
    private static AtomicBoolean ready = new AtomicBoolean(false);
    private static AtomicBoolean hasPendingRedpacket = new AtomicBoolean(false);
    /**
     * Holds only the latest pending price: several early reports collapse into one, and only the
     * last price is kept.
     */
    private static double pendingRedpacketPrice;

    public static void onPageReady(){
        try {
            JSONObject json = buildBaseProperties(ActivityState.START,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            track(json);
        } catch (JSONException e) {
        }
        // Set after the start event is tracked, so the start event always comes before any
        // buffered red packet event.
        ready.set(true);

        // compareAndSet clears the flag as it reads it, so a buffered price is sent once even if
        // onPageReady runs again.
        if (hasPendingRedpacket.compareAndSet(true, false)) {
            reportRedpacket(pendingRedpacketPrice);
        }
    }

    public static void trackAppStop(){
        try {
            JSONObject json = buildBaseProperties(ActivityState.STOP,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            track(json);
        } catch (JSONException e) {
        }
    }

    public static void trackDramaState(DramaProgress dramaItem){
        try {
            JSONObject json = buildBaseProperties(ActivityState.SWITCHPAGE,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(json, dramaItem);
            track(json);
        } catch (JSONException e) {
        }
    }

    public static void reportRedpacket(double price) {
        // Before the page is ready the price is stored rather than sent; for example, calls with
        // 0.3 and then 0.5 result in one event with 0.5 once onPageReady runs.
        if (!ready.get()) {
            pendingRedpacketPrice = price;
            hasPendingRedpacket.set(true);
            return;
        }
        try {
            JSONObject json = buildBaseProperties(ActivityState.REDPACKET,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            track(json);
        } catch (JSONException e) {
        }
    }

    public static void trackDramaItem(DramaProgress dramaItem){
        try {
            JSONObject json = buildBaseProperties(ActivityState.SWITCH,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(json, dramaItem);
            track(json);
        } catch (JSONException e) {
        }
    }


    public static void trackPopButtonClick(String popName, String popButton, DramaProgress dramaItem) {
        try {
            JSONObject json = buildBaseProperties(ActivityState.CLICK,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(json, dramaItem);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            track(json);
        } catch (JSONException e) {
        }
    }

    public static void trackPopEvent(String popName, DramaProgress dramaItem) {
        try {
            JSONObject json = buildBaseProperties(ActivityState.EXPOSE,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(json, dramaItem);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            track(json);
        } catch (JSONException e) {
        }
    }

    private static void track(final JSONObject json) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        // In debug builds the same payload is also logged as formatted JSON.
        if (AppInfo2.isDebug()) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + JsonUtils.formatJson(json.toString()));
        }
    }

    /**
     * Leaves the json unchanged when either argument is null; the drama id is written as a string,
     * not a number.
     */
    private static JSONObject fillDramaInfo(final JSONObject json, DramaProgress dramaItem) throws JSONException {
        if (dramaItem != null && json != null) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.dramaId()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.lastViewText());
        }
        return json;
    }

    /**
     * The balance field is added only when a cached user and its balance info both exist, so
     * events sent before the user data is cached carry no balance.
     */
    private static JSONObject buildBaseProperties(int activityState, String hostPageName) throws JSONException {
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hostPageName);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getChannel());
        UserInfo userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            UserInfo.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
            }
        }
        return json;
    }

    /**
     * Integer codes written into each event's state field; CLICK and EXPOSE use 51 and 50 rather
     * than continuing the 1 to 5 run.
     */
    public static class ActivityState {

        private ActivityState() {
        }

        public static final int START = 1;
        public static final int STOP = 2;
        public static final int SWITCHPAGE = 3;
        public static final int REDPACKET = 4;
        public static final int SWITCH = 5;
        public static final int CLICK = 51;
        public static final int EXPOSE= 50;
    }

    /**
     * After reset, red packet reports are buffered again until the next onPageReady, and any price
     * still pending is discarded unsent.
     */
    public static void reset() {
        ready.set(false);
        hasPendingRedpacket.set(false);
        pendingRedpacketPrice = 0;
    }
}
