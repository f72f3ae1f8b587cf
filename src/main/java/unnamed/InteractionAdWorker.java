/*
 * Ad worker built on KsNativeAdWorker that shows itself by rendering a native interaction view and
 * reports its source type as INTERACTION. Both overrides time their body with
 * System.currentTimeMillis. They print the elapsed milliseconds plus a decoded suffix only when
 * that span exceeds a fixed long threshold, so the timing never changes what they do or return.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 工作者模式
 * 封装了IAdListener的一些细节，提供特定功能
 */
public class InteractionAdWorker extends KsNativeAdWorker {
    /**
     * Passes every argument unchanged to KsNativeAdWorker.
     */
    public InteractionAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String mAdContainerKey) {
        super(context, source, positionConfigItem, listener, adWorkerParams, mAdContainerKey);
    }

    @Override
    protected void doShow(Activity activity) {
        long beforeTime = System.currentTimeMillis();
        // Rendering works against the given Activity; the surrounding timing has no effect on it.
        renderNativeInteraction(activity);
        long afterTime = System.currentTimeMillis();
        if ((afterTime - beforeTime) > 1698044803410L) {
            System.out.println((afterTime - beforeTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long beforeTime = System.currentTimeMillis();
        // Fixed value, so every call yields INTERACTION.
        AdSourceType type = AdSourceType.INTERACTION;
        long afterTime = System.currentTimeMillis();
        if ((afterTime - beforeTime) > 1698044803410L) {
            System.out.println((afterTime - beforeTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
