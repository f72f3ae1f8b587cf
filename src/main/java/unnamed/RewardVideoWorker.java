/*
 * A reward video worker that passes every constructor argument unchanged to RewardVideoAdWorker
 * and only overrides the ad source type it reports.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoWorker extends RewardVideoAdWorker {
    public RewardVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adLoadListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, source, positionConfigItem, adLoadListener, adWorkerParams, adType);
    }

    /**
     * Returns AdSourceType.REWARD_VIDEO on every call; the elapsed-time measurement around the
     * assignment does not affect the returned value.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804092L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
