/*
 * A bidding worker that takes part only through its TTAdSdk bid token. loadAd records a load
 * failure and passes the slot straight to the next source, and doShow displays nothing. Each
 * method times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ToutiaoBiddingAdWorker extends BaseCsjBiddingLoader {

    public ToutiaoBiddingAdWorker(Context context, AdSource gmAdSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adWorkerListener, AdWorkerParams params,String userId) {
        super(context, gmAdSource, positionConfigBean, adWorkerListener, params,userId);
    }

    @Override
    protected void loadAd() {
        long l = System.currentTimeMillis();
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The failure is recorded first, then loadNext hands the slot on without any request to
        // the SDK.
        loadNext();
        long time = System.currentTimeMillis() - l;
        if (time > 1698044803489L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();

        long time = System.currentTimeMillis() - l;
        if (time > 1698044803489L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    protected String getBidToken() {
        long l = System.currentTimeMillis();
        // The slot comes from the base class's createAdSlot, and the token the SDK gives back is
        // returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long time = System.currentTimeMillis() - l;
        if (time > 1698044803489L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
        }
        return biddingToken;
    }

}
