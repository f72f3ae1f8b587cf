/*
 * Banner loader built on AdLoader and marked deprecated. loadAfterInit requests no banner: it
 * records a failure with code -100 and hands the position to the next source. doShow only makes
 * the banner container visible, and isSupportCache reports no caching. addBannerToContainer adds
 * bannerView hidden, so it stays unseen until doShow. Each method times its own body and prints
 * the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    private final AtomicBoolean loaded;
    private AdView bannerView;

    public BannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener request, AdWorkerParams adWorkerParams, String activityName) {
        super(context, adSource, positionConfigItem, request, adWorkerParams, activityName);
        this.loaded = new AtomicBoolean(false);
    }

    @Override
    protected void loadAfterInit() {
        long beginTime = System.currentTimeMillis();
        // The failure is recorded before loadNext, so the statistic comes before the next source
        // starts loading.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();

        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698044803470L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addBannerToContainer() {
        long beginTime = System.currentTimeMillis();

        // The container is hidden before the view is added, keeping the banner invisible until
        // doShow sets it to VISIBLE.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698044803470L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long beginTime = System.currentTimeMillis();

        super.destroy();

        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698044803470L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long beginTime = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698044803470L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long beginTime = System.currentTimeMillis();
        // Returning false tells AdLoader that this loader's ads cannot be cached.
        boolean result = false;
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698044803470L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
