package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final Map<Integer, String> errorMessages = new HashMap<>();
    private final Map<String, Object> baseParams = collectDeviceInfo();

    /* ================================ 数据记录与上传 ================================ */
    private JSONObject buildReportPayload(String eventName, JSONObject eventData) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject(baseParams);
        String networkType = NetworkInfo2.getNetworkName(AdConfigManager.getContext());
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        WxUserLoginResult userInfo = ServiceLocator.getInstance().getService(IUserService.class).getWxUserInfo();
        String city = userInfo != null ? userInfo.getCurrentCity() : null;
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeJsonObject(eventData, payload);
        //其他信息
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (AdConfigManager.isDebugMode()) {
            //调试时打印上报内容
            JSONObject TEST = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TEST.put(eventName, eventData);
            } else {
                TEST.put(eventName, payload);
            }
            AppLogger.debug(logTag, JsonUtils.formatJson(TEST.toString()));
        }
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
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {

            putAdBaseInfo(bean, jsonObject);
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
            putLimitInfo(jsonObject, bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(jsonObject, bean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdDetails(StatisticsAdBean bean) {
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
        long startTime = System.currentTimeMillis();
        if (bean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJsonObject(bean.getEventDataJsonObject(), jsonObject);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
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
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803792L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    static {
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(200, "");
    }

}
