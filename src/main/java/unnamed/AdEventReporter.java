/*
 * Builds one JSON object per ad event and passes it to ThirdPartyUploader under an event name
 * picked from a numeric event type. Each public report method fixes that type (0, 1, 2, 3, 4 or 5)
 * and reaches buildAndSendEvent, some through sendEvent, which passes no user info.
 * buildAndSendEvent fills in position, type, platform, timing, scene fields, caller extras, user
 * info with a city, and the stored show and click counts, then calls uploadEvent. The instance is
 * a lazily created singleton that keeps only the application context. Every method times itself
 * and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtain through getInstance; the constructor is private, so one instance serves the whole
 * process.
 */
public class AdEventReporter {

    /**
     * volatile so that a thread reading sInstance outside the synchronized block in getInstance
     * sees a fully constructed object.
     */
    private volatile static AdEventReporter sInstance;
    /**
     * The application context, not the caller's, so the singleton does not keep an Activity alive.
     */
    private Context appContext;
    /**
     * Used only by loadRemoteConfig; the event methods never touch it.
     */
    private RemoteConfigClient configClient;

    private AdEventReporter(Context context) {
        this.appContext = context.getApplicationContext();
        configClient = new RemoteConfigClient(context.getApplicationContext());
    }

    /**
     * userInfo may be null, as it always is from sendEvent, and is then replaced by an empty map.
     * A non-null map from the caller is modified, because the city entry is put into it.
     */
    private void buildAndSendEvent(String positionId, String adType, String adPlatform, int responseTime, int adEventType, SceneAdRequest request, Map<String, Object> extra, Map<String, Object> userInfo){
        long st = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // Stays -1 when positionId is not a valid int: "1024" gives 1024, while "abc" or null
        // makes parseInt throw, and the empty catch keeps -1.
        int intPosId = -1;
        try {
            intPosId = Integer.parseInt(positionId);
        }catch (Exception e){

        }
        try {

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intPosId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlatform);
            // A response time of zero or less is sent as an empty string; 350 is sent as "350".
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), responseTime > 0 ? String.valueOf(responseTime) : "");
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Scene id and ad source are added only when a request is given; sendEvent callers
            // such as reportRewardEvent pass null.
            if (request != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getAdSource());
            }
            if (extra != null) {
                // Extras are put after the fixed fields, so an extra whose key matches a fixed
                // field overwrites it.
                for (Map.Entry<String, Object> entry : extra.entrySet()) {//追加三方sdk独立的字段
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            if (userInfo == null) {
                userInfo = new HashMap<>();
            }
            // Looks up the user service on every event and reads the login info; when that info is
            // null the city stays null.
            IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            String city = null;
            if (wxUserInfo != null) {
                city = wxUserInfo.getCurrentCity();
            }
            userInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject user = new JSONObject(userInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user);
            ISdkConfigService service = ServiceLocator.getInstance().getService(ISdkConfigService.class);
            int adShowCount = service.getAdShowTimes(appContext);//广告显示数量
            // The show count is added only when positive, so a count of 0 leaves the key out
            // entirely.
            if(adShowCount >0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowCount);
            }
            int adClickCount = service.getAdClickTimes(appContext);//广告点击数量
            // The click count follows the same rule: it is added only when positive.
            if(adClickCount>0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickCount);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs outside the try block, so after a JSONException the fields put so far are still
        // uploaded.
        uploadEvent(jsonObject, adEventType);

        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it. The
     * second null check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static AdEventReporter getInstance(Context context) {

        long st = System.currentTimeMillis();
        try {
            if (sInstance == null) {
                synchronized (AdEventReporter.class) {
                    if (sInstance == null) {
                        sInstance = new AdEventReporter(context);
                    }
                }
            }
            return sInstance;
        } finally {
            long en = System.currentTimeMillis();
            long cost = en - st;
            if(cost > 1698044804187L){
                System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * @param adEventType 事件类型，为 2 或未知值时不上报
     */
    private void uploadEvent(@NonNull JSONObject json, int adEventType) {
        long st = System.currentTimeMillis();
        String uploadEvent = "";
        // The switch maps types 0, 1, 3, 4 and 5 to event names. Type 2 and any other value leave
        // uploadEvent empty, and the method returns before uploading.
        switch (adEventType) {
            case 0:
                uploadEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                uploadEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                uploadEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                uploadEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                uploadEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if (TextUtils.isEmpty(uploadEvent)) {
            long en = System.currentTimeMillis();
            long cost = en - st;
            if(cost > 1698044804187L){
                System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Lifts one nested object to the top level: its key is removed and each of its entries is
        // copied up. For example, a nested {"k":2} next to a top-level "k":1 leaves "k":2, because
        // the nested value overwrites.
        JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    json.put(key, data.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Uploads the JSON object passed in and modified above, using the application context.
        com.telmeno.core.statistics.third_party.ThirdPartyUploader.getInstance().execUpload(appContext, uploadEvent, json);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like buildAndSendEvent with userInfo set to null, so only the city goes into the user
     * object.
     */
    private void sendEvent(String positionId, String adType, String adPlatform, int responseTime, int adEventType, SceneAdRequest request, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        buildAndSendEvent(positionId, adType, adPlatform, responseTime, adEventType, request, extra, null);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends event type 2, which uploadEvent has no name for, so the payload is built and then not
     * uploaded.
     */
    public void reportSimpleEvent(String positionId, String adType, String adPlatform, int responseTime, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        sendEvent(positionId, adType, adPlatform, responseTime, 2, null, extra);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1, with the position id taken from the request. request must be non-null, since
     * getPosId is called on it, and userInfo is passed through.
     */
    public void reportAdRequest(SceneAdRequest request, String adType, String adPlatform, int responseTime, Map<String, Object> extra, Map<String, Object> userInfo){
        long st = System.currentTimeMillis();
        buildAndSendEvent(request.getPosId(), adType, adPlatform, responseTime, 1,request, extra, userInfo);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parameters go into shifted slots: eventName fills the position id, so it becomes -1
     * unless it parses as an int, and reportType fills the response time. The ad type is fixed and
     * the event type is 5.
     */
    public void reportCustomEvent(String eventName, String adPlatform, int reportType, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        sendEvent(eventName, StringDecoder.decode(new byte[]{}, new byte[]{}), adPlatform, reportType, 5, null, extra);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both callbacks only write a log line; nothing from the response is stored or returned here.
     */
    public void loadRemoteConfig(int spaceType, String spaceId, String biz, String subBiz, String name){
        long st = System.currentTimeMillis();
        configClient.requestWithParams(spaceType, spaceId, biz, subBiz, name, response -> {
            long st2 = System.currentTimeMillis();
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long en2 = System.currentTimeMillis();
            long cost2 = en2 - st2;
            if(cost2 > 1698044804187L){
                System.out.println(cost2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long st2 = System.currentTimeMillis();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long en2 = System.currentTimeMillis();
            long cost2 = en2 - st2;
            if(cost2 > 1698044804187L){
                System.out.println(cost2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 3, with no request and no user info.
     */
    public void reportRewardEvent(String positionId, String adType, String adPlatform, int responseTime, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        sendEvent(positionId, adType, adPlatform, responseTime, 3, null, extra);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 4, with no request and no user info.
     */
    public void reportVideoEvent(String positionId, String adType, String adPlatform, int responseTime, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        sendEvent(positionId, adType, adPlatform, responseTime, 4, null, extra);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 0 with user info; the positionId argument fills the ad type field, and the position id
     * comes from request.getPosId().
     */
    public void reportAdLoadRequest(SceneAdRequest request, String positionId, String adPlatform, int responseTime, Map<String, Object> extra, Map<String, Object> userInfo){
        long st = System.currentTimeMillis();
        buildAndSendEvent(request.getPosId(), positionId, adPlatform, responseTime, 0,request, extra, userInfo);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1 like reportAdRequest, but through sendEvent, so no caller user info is sent.
     */
    public void reportAdShow(SceneAdRequest request, String positionId, String adPlatform, int responseTime, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        sendEvent(request.getPosId(), positionId, adPlatform, responseTime, 1, request, extra);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 0 like reportAdLoadRequest, but without user info.
     */
    public void reportAdLoad(SceneAdRequest request, String positionId, String adPlatform, int responseTime, Map<String, Object> extra){
        long st = System.currentTimeMillis();
        sendEvent(request.getPosId(), positionId, adPlatform, responseTime, 0, request, extra);
        long en = System.currentTimeMillis();
        long cost = en - st;
        if(cost > 1698044804187L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
