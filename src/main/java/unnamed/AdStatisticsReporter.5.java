package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * 效果广告统计实体
     */
    public static void reportAdBean2(StatisticsAdBean adBean) {
        long lStartTime = System.currentTimeMillis();
        if (adBean == null) {
            long lCostTime = System.currentTimeMillis() - lStartTime;
            if (lCostTime > 1698044803793L) {
                System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adObject = new JSONObject();
        fillAdBeanFields(adBean, adObject);
        addEventData(adObject, adBean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求结果广告统计
     */
    public static void reportAdRequestStats(StatisticsAdBean adBean) {
        long lStartTime = System.currentTimeMillis();
        if (adBean == null) {
            long lCostTime = System.currentTimeMillis() - lStartTime;
            if (lCostTime > 1698044803792L) {
                System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adObject = new JSONObject();
        try {
            fillAdBeanFields(adBean, adObject);
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            if (adBean.getIsCilckSame() != null) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            addEventData(adObject, adBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803792L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置配置的限制信息
     */
    public static void applyLimitConfig(StatisticsAdBean adBean, PositionConfigBean positionConfig) {
        long lStartTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            adBean.setLimitStg(positionConfig.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if(positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdConfigManager.isLogEnabled()) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdConfigManager.isLogEnabled()) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putAdBaseInfo(StatisticsAdBean adBean, JSONObject adObject) {
        //广告位统计Bean上报广告基本信息
        long lStartTime = System.currentTimeMillis();
        try {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());
            //虚拟广告位
            String vAdPosId = adBean.getvAdPosId();
            if(TextUtils.isEmpty(vAdPosId)) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getvAdPosName());
            }
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.get().getConfigId());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getVersion());
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            if(!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            IUserService service = ServiceLocator.getInstance().getService(IUserService.class);
            if(service != null) {
                WxUserLoginResult wxUser = service.getWxUserInfo();
                if(wxUser != null) {
                    String ip = wxUser.getCurrentIp();
                    String cityName = wxUser.getCurrentCity();
                    adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);
                }
            }
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putLimitInfo(JSONObject adObject, StatisticsAdBean bean) throws JSONException {
        long lStartTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(bean.getLimitStg())) {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if(bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if(bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            adObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803792L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将统计实体序列化为JSON后上报
     */
    public static void reportBeanJson(StatisticsEventBean bean) {
        long lStartTime = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(bean, new AnnotatedFieldFilter(bean.getClass()), new SerializerFeature[0]);
        JSONObject adObject = null;
        try {
            adObject = new JSONObject(jsonStr);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803792L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 效果广告统计实体上报
     */
    public static void reportAdBeanDirect(StatisticsAdBean adBean) {
        long lStartTime = System.currentTimeMillis();
        if(adBean == null) {
            long lCostTime = System.currentTimeMillis() - lStartTime;
            if (lCostTime > 1698044803793L) {
                System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adObject = new JSONObject();
        fillAdBeanFields(adBean, adObject);
        addEventData(adObject, adBean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject);
        long lEndTime = System.currentTimeMillis();
        long lCostTime = lEndTime - lStartTime;
        if (lCostTime > 1698044803793L) {
            System.out.println(lCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
