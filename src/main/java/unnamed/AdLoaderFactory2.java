/*
 * Chooses and builds an AdLoader for one ad position. When the source's type equals a decoded
 * constant, the position item's ad type picks one of four loader classes, and each gets the same
 * six arguments. In every other case the method returns null. The call's duration is measured, and
 * it is printed only past a threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory2 {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams adWorkerParams, String subType) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null source becomes an empty type and a null item becomes -1, so neither one throws
        // here; -1 matches no case below and yields null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Ad types outside 1 to 4, for example 5, leave adLoader null, and the caller receives
            // that null.
            switch (adType) {
                case 1:
                    adLoader = new SigmobSplashAd(context, adSource, item, adListener, adWorkerParams, subType);
                    break;
                case 2:
                    adLoader = new RewardVideoAdapter(context, adSource, item, adListener, adWorkerParams, subType);
                    break;
                case 3:
                    adLoader = new SigmobInterstitialAdWorker(context, adSource, item, adListener, adWorkerParams, subType);
                    break;
                case 4:
                    adLoader = new AdLoaderType42(context, adSource, item, adListener, adWorkerParams, subType);
                    break;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        // prints the elapsed time only above the threshold
        if (cost > 1698044803370L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
