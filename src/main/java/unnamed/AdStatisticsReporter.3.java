package unnamed;

import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {


    public static void reportAdBean(StatisticsAdBean statisticsAdBean) {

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
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionName());
            }

            //            填补广告数据
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillAdpos());
            }

            //            是否开启 ecpm
            boolean ecpmEnabled = AdConfig.isEcpmEnabled();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isOpenShare());
            //            若开启 ecpm，则判断上报的 ecpm 参数值
            if (ecpmEnabled) {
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
}
