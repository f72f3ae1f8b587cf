package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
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
        long start = System.currentTimeMillis();
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSource());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getRequestTime());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPlatform());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPlacement());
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
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getBidRange())){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidRange());
        }
        if (adBean.getBidPrice() >= 0){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidPrice());
        }
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidLevel());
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
}
