package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

// Builds and reports ad statistics events.
public class AdStatisticsReporter {

    public static void reportAdFill(StatisticsAdBean adBean, long bidStartTime, long bidEndTime, long eCPMRevealTime) {
        long startTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBaseInfo(adBean, jsonObject);
            putBidFields(jsonObject, adBean, true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStgType());
            int fillCount = adBean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            if(fillCount == 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            }else{
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getAdEcpmReveal());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bidStartTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bidEndTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),eCPMRevealTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getFetchLocalStgReason());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCacheSourceId());
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCurrentPlacementPriority());
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getLimitType());
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
            }
            if(!TextUtils.isEmpty(adBean.getMSessionId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.isPredict());
            if(!TextUtils.isEmpty(adBean.getPredictEcpm())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(adBean.getPredictId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getPredictId());
            }
            if(adBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getHasAutoConfig());
            }  if(adBean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCachePrice());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getConfigWtfFillCount());
            if(adBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getHasAutoConfig());
            }
            putLimitInfo(jsonObject, adBean);
            addEventData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        if (timeCost > 1698044803792L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportAdRequest(StatisticsAdBean adBean, int fillIndex) {
        long startTimeMillis = System.currentTimeMillis();
        if(adBean == null){
            long timeCost = System.currentTimeMillis() - startTimeMillis;
            if (timeCost > 1698044803792L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdBeanFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),fillIndex);
            addEventData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        if (timeCost > 1698044803792L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    public static void reportAdReward(StatisticsAdBean adBean) {
        long startTimeMillis = System.currentTimeMillis();
        if(adBean == null){
            long timeCost = System.currentTimeMillis() - startTimeMillis;
            if (timeCost > 1698044803793L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdBeanFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            if(adBean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }
            addEventData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        if (timeCost > 1698044803793L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
