/*
 * Chooses and builds an AdLoader for one ad slot. When the ad source's type string equals the
 * value returned by StringDecoder.decode, the position's ad type number selects one of nine loader
 * classes, and each gets the same six arguments. Any other source type, or an ad type with no
 * case, leaves the result null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory3 {
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams adWorkerParams, String json) {
        long startTime = System.currentTimeMillis();
        
        // A null adSource is mapped to an empty string so the equals call below never dereferences
        // null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config item maps to -1, which matches no case, so the loader stays null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader loader = null;

        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The cases are not contiguous: 6 and 8 have no loader, so those types get null,
                // as does any value outside 1 to 11.
                switch (adType) {
                    case 1: {
                        loader = new KsFullScreenVideoAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 2: {
                        loader = new InteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 3: {
                        loader = new InterstitialAdWrapper(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 4: {
                        loader = new KsNativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 5: {
                        loader = new KuaishouSplashAd(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 7: {
                        loader = new KsDrawAdAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 9: {
                        loader = new KsRewardVideoAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 10: {
                        loader = new KsFullScreenAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                    case 11: {
                        loader = new KsFeedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
                        break;
                    }
                }
        }

        // Construction time is printed only when it passes the fixed threshold below; the loader
        // is returned either way.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803418L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null when no branch matched; an exception from a loader constructor propagates
        // to the caller.
        return loader;
    }
}
