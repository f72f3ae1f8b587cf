package unnamed;

import com.telmeno.core.adcore.ad.controller.AdController2;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * UROI 广告行为上报：经广告统计出口发出
 */
public class UroiUploader {

    public static void upload(AdInfo2 info) {
        // info must not be null; its values go out under the event "uroi_ad".
        AdController2.getInstance(AdConfigManager.getContext()).uploadStatistics("uroi_ad", info.values);
    }
}
