/*
 * Abstract ad loader: bind stores a callback and ad data and returns this for chaining, and
 * requestAd, which needs bind first, passes both to the shared TaskLauncher.
 */
package unnamed;

import android.app.Activity;

public abstract class AdLoader2 {

    protected UpdateInfo adCallback;

    protected AdData2 adData;

    protected final void requestAd() {
        TaskLauncher.getInstance().executeWithSource(adData, adCallback);
    }

    public abstract AdView2 createView(AdData2 data, Activity activity);

    public final AdLoader2 bind(UpdateInfo listener, AdData2 adapter) {
        this.adCallback = listener;
        this.adData = adapter;
        return this;
    }
}
