/*
 * Receives download and install callbacks from the ad SDK for an advertised app. Every callback
 * except onInstalled has an empty body, so only an install produces output: one AppLogger
 * error-level entry that joins the file and app names.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdDownloadListener implements TTAppDownloadListener {
    /**
     * The AdLoader argument is neither stored nor used, so each instance holds no state and any
     * loader gives the same behaviour.
     */
    public AdDownloadListener(AdLoader adLoader) {
        
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        
    }

    @Override
    public void onIdle() {
        
    }


    @Override
    public void onInstalled(String fileName, String appName) {
        // Both the message tag and the separator between fileName and appName come from
        // StringDecoder at call time.
        AppLogger.error(StringDecoder.decode(new byte[]{},  new byte[]{}), fileName + StringDecoder.decode(new byte[]{},  new byte[]{}) + appName);
    }
}
