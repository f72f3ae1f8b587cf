/*
 * A native ad worker that passes its constructor arguments unchanged to NativeAdWorker and shows
 * its ad through the interaction rendering path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionWorker extends NativeAdWorker {

    public NativeInteractionWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, source, positionConfigItem, listener, adWorkerParams, adType);
    }

    /**
     * Binds the showing activity to the loaded ad data before rendering; the cast throws
     * ClassCastException if nativeAdData is not a NativeAdData.
     */
    @Override
    public void doShow(Activity activity) {
        ((NativeAdData)nativeAdData).setActivity(activity);
        renderNativeInteraction(activity);
    }
}
