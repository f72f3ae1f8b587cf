/*
 * Looks up and prepares the ad source for one placement id. A chain of guarded checks runs first:
 * a context, a global ad config, a known source, and a configured priority no lower than the
 * minimum. isReady reports true only after load has accepted a source and that source reports
 * itself ready. Set the tag and the minimum priority before calling load, because load reads them.
 * onAdFailed can later clear the accepted state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.UnknownAdSource;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.ad.loader.PriorityUtils;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.syvetor.vipgift.StringDecoder;

public final class AdSourceLoader {

    private final String placementId;
    /**
     * Set true only at the end of a load that passes every check; cleared by onAdFailed when its
     * message is empty.
     */
    private boolean loaded;
    /**
     * Integer.MIN_VALUE means no configured priority can be lower, so the priority check rejects
     * nothing until setMinPriority raises it.
     */
    private int minPriority = Integer.MIN_VALUE;
    /**
     * Stays null until load fetches it from the source manager.
     */
    private AdSource adSource;
    /**
     * Read only to append to the debug toast when the priority check rejects the source.
     */
    private String tag;

    /**
     * A new loader starts unaccepted, so isReady is false until load succeeds.
     */
    AdSourceLoader(String adId) {
        placementId = adId;
        loaded = false;
    }

    public boolean isReady() {
        long l = System.currentTimeMillis();
        try {
            // Short-circuits, so adSource is not touched while the loader is unaccepted or has no
            // source.
            boolean isReady = loaded && adSource != null && adSource.isReady();
            return isReady;
        } finally {
            long resultTime = System.currentTimeMillis() - l;
            if(resultTime > 1698044810024L) {
                System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public AdSourceLoader setTag(String tag) {
        long l = System.currentTimeMillis();
        try {
            this.tag = tag;
            return this;
        } finally {
            long resultTime = System.currentTimeMillis() - l;
            if(resultTime > 1698044810024L) {
                System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only a null or empty s shows adId as a debug toast and clears the accepted state; any
     * non-empty s leaves the loader unchanged.
     */
    public void onAdFailed(String s, String adId) {
        long l = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(s)) {
                ContentLog.showDebugToast( adId);
                loaded = false;
            }
        } finally {
            long resultTime = System.currentTimeMillis() - l;
            if(resultTime > 1698044810024L) {
                System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void load(Context context) {
        long l = System.currentTimeMillis();
        try {
            AdConfig config = AdConfigManager.getConfig();
            // A null context returns silently, with no toast and no change of state.
            if (context == null) {
                return;
            }

            if (config == null) {
                ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Reached only with both a context and a config, and runs before the source is fetched
            // for this placement.
            AdSourceConfigManager.loadConfigs(context);

            AdSourceManager adSourceManager = AdSourceManager.getInstance(config);
            adSource = adSourceManager.getSource(placementId);

            if (adSource == null) {
                ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // An UnknownAdSource from the manager is rejected like a missing one.
            if (adSource instanceof UnknownAdSource) {
                ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            PriorityUtils.PriorityInfo priorityInfo = PriorityUtils.getConfiguredPriority(placementId);
            // A missing priority passes. The comparison is strict: with minPriority 5, a
            // configured 3 is rejected and a configured 5 passes.
            if (priorityInfo != null && priorityInfo.getPriority() < minPriority) {
                ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                return;
            }

            // Marked accepted before the readiness test, so a source that is already ready counts
            // as ready without being initialised again.
            loaded = true;
            if (adSource.isReady()) {
                return;
            }
            // Only a source that is not yet ready is initialised, using the app key from the
            // config manager.
            adSource.init(context, AdConfigManager.getAppKey());
        } finally {
            long resultTime = System.currentTimeMillis() - l;
            if(resultTime > 1698044810024L) {
                System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Affects only later load calls and returns this so calls can be chained.
     */
    public AdSourceLoader setMinPriority(int minPriority) {
        long l = System.currentTimeMillis();
        try {
            this.minPriority = minPriority;
            return this;
        } finally {
            long resultTime = System.currentTimeMillis() - l;
            if(resultTime > 1698044810024L) {
                System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
