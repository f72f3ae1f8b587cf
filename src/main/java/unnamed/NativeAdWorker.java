package unnamed;

import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** 美数自渲染广告：加载一条交给 NativeAdData 渲染，如何展示由子类决定 */
public abstract class NativeAdWorker extends BaseAdLoader {
    private RecyclerAdLoader recyclerAdLoader;

    public NativeAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adType) {
        super(context, source, positionConfigItem, listener, params, adType);
    }

    @Override
    protected void loadAfterInit() {
        recyclerAdLoader = new RecyclerAdLoader(context, positionId, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> adDatas) {
                // A null or empty list counts as a failure: the stat is logged and the next source
                // is tried.
                if (adDatas == null || adDatas.isEmpty()) {
                    onAdError();
                    return;
                }
                // Only the first ad is used; the rest are dropped.
                nativeAdData = new NativeAdData(adDatas.get(0), adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // Records the failure, then loadNext continues with the next source; adListener is
                // not told here.
                loadFailStat("no ad");
                loadNext();
            }
        });
        recyclerAdLoader.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Null when destroy comes before loadAfterInit has run.
        if (recyclerAdLoader != null) {
            recyclerAdLoader.destroy();
        }
    }
}
