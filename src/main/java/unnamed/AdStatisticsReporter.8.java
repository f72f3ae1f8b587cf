package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportAdBean3(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long finishTime = System.currentTimeMillis();
            long tm = finishTime - startTime;
            if (tm > 1698044803792L) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            fillAdBeanFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            addEventData(data, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException i) {
            i.printStackTrace();
        }
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803792L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdInfo2(AdStatisticsBean adBean) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            putAdInfo(adBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getExtraInfo());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStatus());
        } catch (JSONException i) {
            i.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803793L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequest(StatisticsAdBean bean, int reason, String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long finishTime = System.currentTimeMillis();
            long tm = finishTime - startTime;
            if (tm > 1698044803792L) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!bean.isSourceRequestUpload()) {
            // not uploaded: only printed as a debug log
            if (AdConfigManager.isDebugMode()) {
                try {
                    JSONObject data = new JSONObject();
                    fillAdBeanFields(bean, data);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0) {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }
                    JSONObject log = new JSONObject();
                    log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    AppLogger.debug(logTag, JsonUtils.formatJson(log.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long finishTime = System.currentTimeMillis();
            long tm = finishTime - startTime;
            if (tm > 1698044803792L) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                if (!matchesErrorMessage(reason, errorMessage)) {
                    // not uploaded: only printed as a debug log
                    if (AdConfigManager.isDebugMode()) {
                        try {
                            JSONObject data = new JSONObject();
                            fillAdBeanFields(bean, data);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject log = new JSONObject();
                            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                            AppLogger.debug(logTag, JsonUtils.formatJson(log.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long finishTime = System.currentTimeMillis();
                    long tm = finishTime - startTime;
                    if (tm > 1698044803792L) {
                        System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        JSONObject data = new JSONObject();
        try {
            fillAdBeanFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }
            if (bean.getCachePrice() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            if (!TextUtils.isEmpty(bean.getBidType())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }
            putBidFields(data, bean, false);
            addEventData(data, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException i) {
            i.printStackTrace();
        }
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803792L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdSession(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getInstance().getAdConfigId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getProductId());
        } catch (JSONException i) {
            i.printStackTrace();
        }
        addEventData(data, bean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long finishTime = System.currentTimeMillis();
        long tm = finishTime - startTime;
        if (tm > 1698044803792L) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
