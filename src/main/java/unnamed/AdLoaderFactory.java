/*
 * Picks and builds the ad loader for one ad source and position config. createLoader reads the
 * source's type string and the position's numeric ad type. Only when the source type equals one
 * decoded constant does it call createSelfAD, which maps ad types 2 to 15 to a concrete loader
 * class. Every loader constructor receives the same context, source, config, listener, params and
 * source position id, unchanged. Callers must handle a null result, which comes back for any other
 * source type and for any unmapped ad type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {

    /**
     * 创建广告加载器
     *
     * @param adSource 广告源配置
     * @param adIdConfig 广告位配置
     * @param adListener 广告交互接口
     * @param adWorkerParams 广告加载参数
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigItem adIdConfig,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String adSourcePosId) {
        long startTime = System.currentTimeMillis();
        // A null source becomes an empty type string, so the equals call below never runs on null.
        // Only a source type equal to the decoded constant reaches createSelfAD.
        String adSrc = adSource != null ? adSource.getSourceType() : "";
        // A null position config yields -1, which no case in createSelfAD matches, so a missing
        // config ends in a null loader.
        int adType = adIdConfig != null ? adIdConfig.getAdType() : -1;

        // Stays null for every source type that fails the check below.
        AdLoader loader = null;
        if (adSrc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            loader = createSelfAD(adType, context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }

    /**
     * Only the ad type chooses the class; the other arguments are forwarded and not inspected
     * here. For example, type 7 returns a BannerAdLoader and type 15 returns a SplashAdWorker2,
     * each built from the same six arguments.
     */
    private static AdLoader createSelfAD(int adtYPE, Context context, AdSource adSource,
                                         PositionConfigItem adIdConfig, IAdListener adListener,
                                         AdWorkerParams adWorkerParams, String adSourcePosId) {

        switch (adtYPE) {
            case 2:
                return new BaiduSplashAdapter(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 3:
                return new BaiduNativeFeedAd(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 4:
                return new AdLoaderType4(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 5:
                return new BaiduNativeAdWorker(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 6:
                return new AdLoaderType6(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 7:
                return new BannerAdLoader(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 8:
                return new BaiduNativeAdLoader(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 9:
                return new BaiduExpressFeedLoader(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 10:
                return new BaiduExpressInterstitialLoader(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 11:
                return new AdLoaderType11(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 12:
                return new BaiduFeedAdWorker(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 13:
                return new BaiduFeedAdLoader(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 14:
                return new FullScreenVideoAdLoader(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            case 15:
                return new SplashAdWorker2(context, adSource, adIdConfig, adListener, adWorkerParams, adSourcePosId);
            // Types below 2, including the -1 for a missing config, and types above 15 return
            // null. A new ad type needs its own case here.
            default:
                return null;
        }
    }

}
