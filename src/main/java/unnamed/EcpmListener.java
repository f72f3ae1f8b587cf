/*
 * Contract for a prioritized ad source that loads and shows ads, reporting string events through
 * Callback2.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface EcpmListener {
    void loadAd(Callback2 updateRunnable);

    int getPriority();

    void show(AdLoader adLoader, Callback2 updateRunnable);


    interface Callback2 {
        void onMessage(String event);

    }

}
