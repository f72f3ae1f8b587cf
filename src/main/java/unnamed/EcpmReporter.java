/*
 * Implements EcpmListener so that, when an ad is shown, eCPM is reported only for loaders whose
 * position type equals AdTypeConstants.TYPE_5. getPriority returns a fixed 6 and loadAd does no
 * work on the callback, so show is the only path that produces output. There the loader's eCPM
 * goes to the AdRevenueTracker singleton's dispatchEcpm, and the value handed back to the lambda
 * is logged with the position id and then forwarded as a string to callback2.onMessage.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * ecpm 上报
 */
public class EcpmReporter implements EcpmListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803876L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The priority is a constant; any ordering against other listeners is decided by whoever
        // reads it.
        return 6;
    }

    @Override
    public void loadAd(Callback2 callback2) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803876L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void show(AdLoader adLoader, Callback2 callback2) {
        long start = System.currentTimeMillis();
        // A null loader returns early without calling callback2, so the caller receives no message
        // at all in that case.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803875L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Loaders of any other position type skip dispatch entirely, and callback2 is never called
        // for them.
        if (adLoader.getPositionType() == AdTypeConstants.TYPE_5) {
            // Read before dispatch so the lambda captures the position id for its log line.
            String posId = adLoader.getPositionId();
            AdRevenueTracker.getInstance().dispatchEcpm(adLoader.getEcpm(), realEcpm -> {
                long callbackStart = System.currentTimeMillis();
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + realEcpm.toString());
                // realEcpm.toString() is called here and on the line above, so a null value would
                // throw NullPointerException before callback2 is reached.
                callback2.onMessage(realEcpm.toString());
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1698044803876L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803876L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
