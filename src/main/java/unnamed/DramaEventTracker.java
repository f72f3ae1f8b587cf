/*
 * Builds analytics property sets for drama viewing, module, popup, reward and playback events, and
 * reports each one through the SensorsDataAPI shared instance. Each public track method picks a
 * numeric activity state and a decoded description and calls buildEventProperties. That call
 * starts from buildDramaItemProperties, which combines drama fields with user data cached in the
 * DataCenter singleton, and then adds the common keys. The track method adds its own extra keys
 * and hands the object to sendEvent. A JSONException anywhere in this chain is swallowed, so that
 * event is simply not sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.model.UserProfile;
import com.syvetor.drama.util.DecimalCalculator;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and every method is static; the only outside state read is the DataCenter
 * singleton, inside buildDramaItemProperties.
 */
public class DramaEventTracker {

    /**
     * Sends activity state 56 with only the common and drama properties and no extra keys.
     */
    public static void trackSearchModuleEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords
    ) {
        // Any JSONException from building the properties skips sendEvent, so the event is dropped
        // silently rather than sent half-built.
        try {
            JSONObject properties = buildEventProperties(
                    56,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            // Reached only when every put above succeeded.
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Uses activity state 51, the same as trackPopupClickEvent, and adds one more key carrying
     * popupEcpm. On Android, JSONObject.put with a null value removes the key, so null popup
     * arguments are simply absent from the event.
     */
    public static void trackPopupClickWithEcpm(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            String popupName,
            String popupAction,
            String popupEcpm
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            // The extras are put after buildEventProperties returns, so an extra key equal to a
            // common key would overwrite the common value.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupAction);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupEcpm);
            sendEvent(properties);
        } catch (JSONException ignored) {
            // JSON 构建失败时忽略埋点
        }
    }

    /**
     * Activity state 9 with the ecpm as a double. JSONObject.put rejects NaN or infinite doubles
     * with a JSONException, so for example ecpmValue = Double.NaN drops the whole event.
     */
    public static void trackAdEcpmEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            double ecpmValue
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    9,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends activity state 59 with no extra keys.
     */
    public static void trackModuleStateEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    59,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 52 plus one key holding quitState.
     */
    public static void trackQuitStateEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            String quitState
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    52,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Activity state 4 plus the viewTime long, stored as a number.
     */
    public static void trackViewTimeEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            long viewTime
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    4,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(properties);
        } catch (JSONException ignored) {
            // JSON 构建失败时忽略埋点
        }
    }

    /**
     * Returns an empty object when dramaItem is null, and DataCenter is then never consulted. The
     * caller still adds the common keys on top, so a null drama yields an event carrying only the
     * common and per-method keys.
     */
    private static JSONObject buildDramaItemProperties(DramaProgress dramaItem) throws JSONException {
        JSONObject properties = new JSONObject();
        if (dramaItem == null) {
            return properties;
        }
        // The drama id goes through String.valueOf, so it is always sent as text rather than as a
        // number.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.dramaId()));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.lastViewText());
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.episodeTotal());
        // The label is only added when gzdpDrama is set; otherwise that key is left out.
        if(dramaItem.gzdpDrama != null){
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.gzdpDrama.label);
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.totalEpisodeNum());
        // The two source-type checks are independent. Each one writes a fixed decoded value, and a
        // source type matching neither check adds nothing from these two blocks.
        if (dramaItem.dramaSourceType == DataCenter.SOURCE_TYPE_PRIMARY) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.dramaSourceType == 2) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reads the cached user info. When it is null, every key in this block is skipped,
        // including finishedCount, maxFinishedIndex and cachedKey, even though those three come
        // from dramaItem rather than from the user.
        UserInfo userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            int movieTicketCount = userInfo.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketCount);
            // The balance is formatted to a string by DecimalCalculator.formatWithPattern before
            // sending, and is added only when balanceInfo exists.
            if (userInfo.balanceInfo != null) {
                double balanceValue = userInfo.balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DecimalCalculator.formatWithPattern(balanceValue));
            }

            // Both tags are added only when the statistical data object exists.
            if (userInfo.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.primaryTag);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.secondaryTag);
            }

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userExp);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userLevel);
            // These drama-derived counts sit inside the user-info branch, so they depend on the
            // cache being present.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.finishedCount());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.maxFinishedIndex());
            String cacheKey = dramaItem.cachedKey;
            // A null or empty cache key is skipped; TextUtils.isEmpty covers both cases.
            if (!TextUtils.isEmpty(cacheKey)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey);
            }
        }
        // Computed for any non-null drama, whether or not user info is cached. Only a positive
        // count is sent, so 0 or a negative value leaves the key out.
        int cachedEpisodeCount = DataCenter.Companion.getInstance().resolveEpisodeNumber(dramaItem);
        if (cachedEpisodeCount > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedEpisodeCount);
        }
        return properties;
    }

    /**
     * Sends activity state 57 with no extra keys.
     */
    public static void trackModuleSearchResultEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    57,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 1. It passes null keywords, so the keywords key never appears because put
     * with null removes it.
     */
    public static void trackModuleBasicEvent(DramaProgress dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject properties = buildEventProperties(
                    1,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    null,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 5. It also adds the drama's raw cachedEpisodeCount field when dramaItem is
     * non-null. That value is read directly, not through resolveEpisodeNumber as in
     * buildDramaItemProperties.
     */
    public static void trackModuleFieldEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    5,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            if (dramaItem != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.cachedEpisodeCount);
            }
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends activity state 54 with no extra keys.
     */
    public static void trackModuleSimpleEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    54,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends activity state 3 with no extra keys.
     */
    public static void trackModuleStartEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    3,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Shared by every track method. It puts the common keys after the drama properties, so a
     * common key would replace a drama key of the same name. Because every event goes out under
     * one event name in sendEvent, the activityState number is what tells the events apart.
     */
    private static JSONObject buildEventProperties(
            int activityState,
            String activityDesc,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            DramaProgress dramaItem
    ) throws JSONException {
        JSONObject properties = buildDramaItemProperties(dramaItem);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityDesc);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        // A null searchKeywords removes this key instead of storing a null.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return properties;
    }

    /**
     * Sends activity state 53 with no extra keys.
     */
    public static void trackModuleFinishEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    53,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends activity state 8 with no extra keys.
     */
    public static void trackModuleTapEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    8,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 51 with popup name and action but no ecpm key; compare
     * trackPopupClickWithEcpm.
     */
    public static void trackPopupClickEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            String popupName,
            String popupAction
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupAction);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends activity state 58 with no extra keys.
     */
    public static void trackModuleExitEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    58,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 2 with null keywords, so the keywords key is absent, as in
     * trackModuleBasicEvent.
     */
    public static void trackModuleOpenEvent(DramaProgress dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject properties = buildEventProperties(
                    2,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    null,
                    dramaItem
            );
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 50, shared with trackPopupOnlyEvent, adding popup name and ecpm.
     */
    public static void trackPopupEcpmEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            String popupName,
            String popupEcpm
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupEcpm);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Every event is tracked under the same decoded event name, and the properties object carries
     * the per-event detail.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // Only debug builds log the event, and only after it has been handed to track. The
        // properties are serialized with toString and pretty-printed by JsonUtils.formatJson.
        if (AppInfo2.isDebug()) {
            LogUtils.logDebug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString())
            );
        }
    }

    /**
     * Activity state 6. Each award field equal to -1 is treated as absent and skipped. For
     * example, awardMovieTicket 3, awardBalance -1 and awardExp 10 add exactly two keys.
     */
    public static void trackMovieTicketBalanceEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            UserProfile movieTicketBalanceBean
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    6,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            // A null bean sends the event with only the common and drama properties.
            if (movieTicketBalanceBean != null) {
                if (movieTicketBalanceBean.awardMovieTicket != -1) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardMovieTicket);
                }
                if (movieTicketBalanceBean.awardBalance != -1) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardBalance);
                }
                if (movieTicketBalanceBean.awardExp != -1) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardExp);
                }
            }
            sendEvent(properties);
        } catch (JSONException ignored) {
            // JSON 构建失败时忽略埋点
        }
    }

    /**
     * Activity state 50 with only the popup name added.
     */
    public static void trackPopupOnlyEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            String popupName
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Activity state 7, adding the red packet amount and type as two separate keys.
     */
    public static void trackRedpacketEvent(
            DramaProgress dramaItem,
            String moduleName,
            int moduleOrder,
            String searchKeywords,
            String redpacketType,
            String redpacketAmount
    ) {
        try {
            JSONObject properties = buildEventProperties(
                    7,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    dramaItem
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketAmount);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketType);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    // ---- 播放页（DramaPlayActivity）：锁集、播放某集、开始播放、提现点击 ----
    public static void trackLockDramaEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords, int episode) {
        // Activity state 10. The int episode becomes a string, and the null type means no type key
        // is sent.
        trackPlayEvent(10, dramaItem, moduleName, moduleOrder, searchKeywords, null, String.valueOf(episode));
    }

    /**
     * Activity state 11, with the episode as a string and no type key.
     */
    public static void trackPlayEpisodeEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords, int episode) {
        trackPlayEvent(11, dramaItem, moduleName, moduleOrder, searchKeywords, null, String.valueOf(episode));
    }

    /**
     * Activity state 12 with a start type but a null episode, so the episode key is absent.
     */
    public static void trackPlayStartEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords, String startType) {
        trackPlayEvent(12, dramaItem, moduleName, moduleOrder, searchKeywords, startType, null);
    }

    /**
     * Same activity state 12, but it also carries an episode string supplied by the caller.
     */
    public static void trackPlayStartEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords, String startType, String episode) {
        trackPlayEvent(12, dramaItem, moduleName, moduleOrder, searchKeywords, startType, episode);
    }

    /**
     * Activity state 13, with the episode as a string and no type key.
     */
    public static void trackWithdrawClickEvent(DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords, int episode) {
        trackPlayEvent(13, dramaItem, moduleName, moduleOrder, searchKeywords, null, String.valueOf(episode));
    }

    /**
     * Shared by the five playback methods. The type and episode puts follow the null-removes rule,
     * so, for example, trackPlayStartEvent(item, m, 1, k, t) sends state 12 with a type key and no
     * episode key.
     */
    private static void trackPlayEvent(int activityState, DramaProgress dramaItem, String moduleName, int moduleOrder, String searchKeywords, String type, String episode) {
        try {
            JSONObject properties = buildEventProperties(activityState, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), episode);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }
}
