/*
 * Callback contract for a content loader: load success or error, then ready, shown, clicked,
 * failed and closed events per ad type, plus getAdId supplying an ad id string.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public interface Target2 {
    void onLoaded();

    void onLoadedError(String errorMessage);

    void onAdReady(ContentAdType adType, String info);

    void onAdShown(ContentAdType adType);

    void onAdClicked(ContentAdType adType);

    void onAdFailed(ContentAdType adType);

    void onAdClosed();

    String getAdId();
}
