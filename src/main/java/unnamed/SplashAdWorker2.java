/*
 * Reuses its superclass loader's construction and behavior unchanged. It overrides only the
 * reported ad source type, so the loader identifies itself as SPLASH.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker2 extends BaiduExpressInterstitialLoader {

    public SplashAdWorker2(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener,
                           AdWorkerParams params, String sdkUnitId) {
        super(context, adSource, positionConfigItem, adListener, params, sdkUnitId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Times the span between two clock reads around a constant assignment. The message is
        // printed only if that span exceeds the large threshold, and SPLASH is returned either
        // way.
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044803463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
