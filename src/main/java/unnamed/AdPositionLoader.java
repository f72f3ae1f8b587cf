/*
 * Turns position-config loading results into a simpler ready-or-error callback that always runs on
 * the main thread. A successful load hands the first ad config's id to the listener's onAdReady. A
 * missing or empty config, or a failure reported through onResult, goes through dispatchError,
 * which uses the adId from setAdId in place of the error when one is set. The scene from setScene
 * is used only as the log tag.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.statistics.StatisticsReporter;

public final class AdPositionLoader implements AdPositionListener {

    private final String tag;
    private final AdListenerBase listener;

    private String adId;
    private String scene;

    public AdPositionLoader(String tag, AdListenerBase listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onPositionLoaded(PositionConfigBean positionConfigBean) {
        // A null bean, a null config list and an empty list all count as failure with code -1.
        // Checking for emptiness first keeps get(0) below from throwing.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            AppLogger.error(scene, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLogger.debug(scene, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only the first config entry is used; any further entries are ignored. The value is final
        // so the anonymous Runnable can capture it.
        final String id = positionConfigBean.getAdConfig().get(0).getAdId();
        // With no listener, a successful load is dropped without posting anything.
        if(listener != null) {
            ThreadUtils3.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onAdReady(id);
                }
            });
        }

    }

    @Override
    public void onResult(int errorCode, String message) {
        AppLogger.error(scene, tag + message);
        // The failure is reported to statistics under this loader's tag before the listener is
        // notified.
        StatisticsReporter.getInstance(AdConfigManager.getApplication()).reportRequestResult(3, tag, "", "", message);
        dispatchError(errorCode, message);
    }

    /**
     * Posts the callback to the main thread. adId is read when the Runnable runs, not when it is
     * posted, so a setAdId call in between still changes the outcome.
     */
    private void dispatchError(final int errorCode, final String message) {
        if (listener == null) {
            return;
        }

        ThreadUtils3.postToMain(new Runnable() {
            @Override
            public void run() {
                // 已设置 adId 时回调该 adId，否则回调错误
                if (TextUtils.isEmpty(adId)) {
                    listener.onResult(errorCode, message);
                } else {
                    listener.onAdReady(adId);
                }
            }
        });
    }

    /**
     * Fallback id. A non-empty value turns every later error dispatch into onAdReady with this id.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Listener base class. onPositionLoaded is a final no-op, and AdPositionLoader never calls it,
     * so subclasses implement onAdReady and may override onResult.
     */
    public static abstract class AdListenerBase implements AdPositionListener {

        @Override
        @Deprecated
        public final void onPositionLoaded(PositionConfigBean positionConfigBean) {
            //do nothing;
        }

        @Override
        public void onResult(int errorCode, String message) {
            //do nothing
        }

        /** Callback with the ready adId */
        public abstract void onAdReady(String adId);
    }

}
