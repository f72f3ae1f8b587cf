/*
 * Reports a loaded ad's eCPM. For loaders of position type 4 or 6, it passes the loader's eCPM to
 * the shared AdRevenueTracker. It then logs the BigDecimal that the tracker hands back and
 * forwards it to onMessage as a string. loadAd does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class AdModuleFour implements EcpmListener {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    @Override
    public void loadAd(EcpmListener.Callback2 onMessage) {

    }

    @Override
    public void show(AdLoader loader, EcpmListener.Callback2 onMessage) {
        // A null loader ends the call without invoking onMessage.
        if(loader == null){
            return;
        }
        int platId = loader.getPositionType();
        // Any other position type returns without reaching the tracker or the callback.
        if(platId == 6 || platId == 4){
            AdRevenueTracker.getInstance().dispatchEcpm(loader.getEcpm(),((BigDecimal ecpm) -> {
                String debugInfo = loader.getPositionId();
                AppLogger.debug(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + debugInfo);
                AppLogger.debug(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) +ecpm.toString());
                onMessage.onMessage(ecpm.toString());
            }));
        }
    }

    @Override
    public int getPriority() {
        return 7;
    }
}
