package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.utils.IdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static void reportAdRequestFinish(StatisticsAdBean bean, int status) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            AdLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - begin;
            // Prints the elapsed time when it exceeds the threshold
            if (cost > 1698044803792L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = new JSONObject();
        try {
            putBaseInfo(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
            putExtraInfo(data, bean);
            getInstance().recordAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdBidResult(StatisticsAdBean bean, boolean success, int status) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1698044803793L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            // Prefer the request session id, then the session id, else an empty value
            if (!TextUtils.isEmpty(bean.getReqSessionId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            } else if (!TextUtils.isEmpty(bean.getSessionId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putExtraInfo(data, bean);
        getInstance().recordAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportCustomEvent(String first, String second, String third, String fourth) {
        long begin = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String generateId() {
        long begin = System.currentTimeMillis();
        String id = IdGenerator.generate();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static void reportAdEvent(StatisticsAdBean bean) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1698044803792L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        putBaseInfo(bean, data);
        putExtraInfo(data, bean);
        getInstance().recordAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803792L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdDetail(AdStatisticsBean adStatisticsBean) {
        long begin = System.currentTimeMillis();
        JSONObject data = new JSONObject();

        try {
            putAdInfo(adStatisticsBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getTriggerType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getParentActivity());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getStatus());
            long duration = adStatisticsBean.getDuration();
            // Only positive durations are reported
            if (duration > 0L) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getEventSource());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatisticsBean.getReqId());
            int prodiver = adStatisticsBean.getProvider();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prodiver >= 0 ? Integer.valueOf(prodiver) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int adIndexPos = adStatisticsBean.getAdIndexPos();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adIndexPos > 0 ? adIndexPos : -1);
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatisticsBean.getEventSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatisticsBean.getReqId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + prodiver + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adIndexPos + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1698044803793L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
