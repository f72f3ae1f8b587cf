package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * 统计广告请求
     */
    public static void reportAdRequest(StatisticsAdBean adBean) {
        long timestaps = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timestaps;
            if (elapsed > 1698044803793L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillAdBeanFields(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            addEventData(json, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timestaps;
        if (elapsed > 1698044803793L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Map<String, Object> collectDeviceInfo() {
        long timestaps = System.currentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        String os_version = Build.VERSION.RELEASE;
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), os_version == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : os_version);

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), os_version == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : os_version);

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceId());
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceId());

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }

        try {
            PackageManager manager = AdConfigManager.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionCode);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
        }

        DisplayMetrics displayMetrics = AdConfigManager.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdConfigManager.getContext().getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int flag_zk = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                // prefer the real screen size, including system decorations
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{21,66,90,66,81,86,87,104,78,88,85,77,88}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(flag_zk, width, height));

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{21,66,90,66,81,86,87,104,81,84,88,94,88,64}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(flag_zk, width, height));

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{73,92,102,67,87,65,92,82,87,110,70,80,84,64,91}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(flag_zk, width, height));

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{73,92,102,67,87,65,92,82,87,110,89,92,89,83,91,77}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(flag_zk, width, height));
        } catch (Exception e) {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), height);

            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String androidId = DeviceInfo2.getAndroidId(AdConfigManager.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getChannelId());

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 23611);

        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, Object> m = Collections.unmodifiableMap(map);
        long elapsed = System.currentTimeMillis() - timestaps;
        if (elapsed > 1698044803793L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m;
    }

    /**
     * 统计广告点击
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        long timestaps = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timestaps;
            if (elapsed > 1698044803792L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillAdBeanFields(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());

            addEventData(json, adBean);
            AdStatisticsReporter.getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timestaps;
        if (elapsed > 1698044803792L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
