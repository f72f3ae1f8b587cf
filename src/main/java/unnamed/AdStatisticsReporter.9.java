package unnamed;

import android.text.TextUtils;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.controller.AdController2;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    // Holder for the lazily created singleton
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private AdStatisticsReporter() {
    }

    /**
     * 按广告场景分别上报广告信息
     *
     * @param adBean 记录广告的bean
     * @param adStatisticsBean 可为空，提供请求id及附加信息
     * @param state 事件状态
     * @param errorMsg 错误信息
     */
    public static void uploadAdStatistics(StatisticsAdBean adBean,
                                          AdStatisticsBean adStatisticsBean,
                                          int state,
                                          String errorMsg) {
        long time = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1698044803792L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            fillAdBeanFields(adBean, jb);
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            //预加载蓄水池缓存key
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());

            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = adBean.getAdImpressingTake();
             if (adImpressingTake > 0) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFetchLocalStgReason());
            }
            if (adStatisticsBean != null) {
                if (!TextUtils.isEmpty(adStatisticsBean.getRequestId())) {
                    jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getRequestId());
                }
                if (adStatisticsBean.getExtraInfo() != null) {
                    jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getExtraInfo());
                }
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());
            if (adBean.getIsShowWithView() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }
            if (adBean.getIsSameResource() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsSameResource());
            }
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getWattage(AdConfigManager.getContext()));
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getElectricPercent(AdConfigManager.getContext()));
            jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.isVpnConnected());
            if (adBean.getCachePrice() != null) {
                jb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            addEventData(jb, adBean);
            putBidFields(jb, adBean, true);
            // The event name depends on whether the state is 200
            if (state == 200) {
                AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jb);
            } else {
                AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void uploadAdStatisticsAsync(StatisticsAdBean adBean, int state, String errorMsg) {
        long time = System.currentTimeMillis();
        ThreadUtils3.executeTask(() -> {
            long time1 = System.currentTimeMillis();
            reportAdRequest(adBean, state, errorMsg);

            long cost = System.currentTimeMillis() - time1;
            if (cost > 1698044803793L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEvent(String eventName, JSONObject params) {
        long time = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildEventJson(eventName, params);
            AdController2.getInstance(AdConfigManager.getContext())
                    .uploadStatistics(eventName, eventJson);
        } catch (JSONException e) {}
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAndUpload(String eventName, JSONObject params) {
        long time = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildEventJson(eventName, params);
            AdController2.getInstance(AdConfigManager.getContext())
                    .uploadStatistics(eventName, eventJson);
            // Selected events are also forwarded to the third-party uploader
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyUploader.getInstance()
                        .execUpload(AdConfigManager.getContext(), eventName, eventJson);
            }
        } catch (JSONException e) {}
        long cost = System.currentTimeMillis() - time;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
