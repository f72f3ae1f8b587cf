/*
 * Runs one ad load round on the shared AdLoaderProxy state, reading and setting its fields, such
 * as started, startRequested, hasLoader, skipped and cancelled. loadAds takes a per-source eCPM
 * snapshot from the loader chain, then waits for the ad cache through a callback registered with
 * the AdController singleton, or answers it at once if the cache is ready. The result goes to a
 * worker task that notifies the controller and dispatches the prices, and that task then posts
 * onRetry to the main thread, which advances the dispatcher or finishes the round.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.manager.LoaderManager;
import com.telmeno.core.adcore.ad.loader.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppLogger;
import unnamed.OnceResultCallback;
import unnamed.ThreadUtils3;
import unnamed.TimeoutResultCallback;

/**
 * Loading steps run on behalf of an AdLoaderProxy.
 */
class AdLoadCoordinator implements LoadTask {
    private final AdLoaderProxy loaderState;
    /**
     * Only ever set to true here, so only the first loadAds call on this coordinator gets past the
     * compareAndSet.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final String logTag;
    private final String logPrefix;

    public AdLoadCoordinator(AdLoaderProxy loaderState) {
        this.loaderState = loaderState;
        logTag = loaderState.logTag;
        logPrefix = loaderState.logPrefix;
    }

    /**
     * Runs on the executor thread: notify the controller, dispatch the prices, then move the retry
     * step to the main thread.
     */
    private void applyPrices(Map<String, Double> priceBySource) {
        updateController(LoaderManager.resolveBidding(loaderState.biddingEnabled));
        loaderState.dispatchPrices(priceBySource, loaderState.dispatcher);
        ThreadUtils3.postToMain(this::onRetry);
    }

    private void updateController(boolean hasBid) {
        if (loaderState.getController() != null) {
            loaderState.getController().notifyLoadFinished(loaderState.loadFlag, hasBid);
        }
    }

    private void beginLoad() {
        // Marked before loadAds so the proxy sees the load as started even when loadAds returns
        // early.
        loaderState.started = true;
        AppLogger.infoQuiet(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAds();
    }

    private void runBidding(Map<String, Double> priceBySource, Boolean hasAnyLoader) {
        AppLogger.infoQuiet(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils3.executeTask(() -> applyPrices(priceBySource));
    }

    /**
     * Walks the chain from firstLoader through getNextLoader and keeps only bidding or multilevel
     * loaders, keyed by source type. A loader scores its eCPM only if its S2S price succeeded or
     * it loaded, else -1. The highest score per source wins, so loaders scoring 2.5 and -1 for one
     * source leave 2.5.
     */
    private Map<String, Double> getEcpmBySource() {
        Map<String, Double> priceMap = new HashMap<>();
        AdLoader loader = loaderState.firstLoader;
        while (loader != null) {
            if (loader.isBiddingMode() || loader.isMultilevelMode()) {
                String source = loader.getSource().getSourceType();
                double ecpm = loader.isBiddingStatusS2sGetPriceSuccess() || loader.loadSucceed
                        ? loader.getEcpmByProperty()
                        : -1;
                if (!priceMap.containsKey(source)) {
                    priceMap.put(source, ecpm);
                } else {
                    Double existing = priceMap.get(source);
                    // A stored null counts as -1, so any real eCPM replaces it.
                    double current = existing == null ? -1 : existing;
                    if (ecpm > current) priceMap.put(source, ecpm);
                }
            }
            loader = loader.getNextLoader();
        }
        return priceMap;
    }

    @Override
    public boolean shouldLoad() {
        // Without a dispatcher the state is flagged skipped and cancelled, but the satisfied check
        // below still runs.
        if (loaderState.dispatcher == null) {
            loaderState.skipped = true;
            loaderState.cancelled = true;
        } else {
            AppLogger.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A satisfied state starts loading here and returns false, so the caller does not load
        // again.
        if (loaderState.isSatisfied()) {
            AppLogger.infoQuiet(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAds();
            return false;
        }
        return true;
    }

    @Override
    public void startOnce() {
        if (!loaderState.startRequested) {
            loaderState.startRequested = true;
            AppLogger.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAds();
        }
    }

    @Override
    public Runnable createLoadTask() {
        // Hands back the load as a deferred step; nothing runs until the caller executes it.
        return this::beginLoad;
    }

    @Override
    public void checkNextLoader() {
        loaderState.hasLoader = loaderState.pickLoader() != null;
        if (!loaderState.hasLoader) {
            loaderState.markExhausted(true);
        }
        loaderState.loadNext();
    }

    @Override
    public void onRetry() {
        // With a dispatcher the next dispatch step runs; otherwise the loader flag is cleared and
        // reloadMode picks between loading again and finishing.
        if (loaderState.dispatcher != null) {
            loaderState.dispatcher.dispatchNext();
            return;
        }
        AppLogger.infoQuiet(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loaderState.hasLoader = false;
        if (loaderState.reloadMode) {
            loaderState.loadNext();
        } else {
            loaderState.finishDispatch();
        }
    }

    @Override
    public void loadAds() {
        // Taken before the guard, so the prices reflect the chain at call time, not when the cache
        // answers.
        Map<String, Double> priceMap = getEcpmBySource();
        if (!loading.compareAndSet(false, true)) return;
        ResultCallback<Boolean> onHasAnyLoaderResult = (ResultCallback<Boolean>) hasAnyLoader -> {
            runBidding(priceMap, hasAnyLoader);
        };
        OnceResultCallback<Boolean> callback = new OnceResultCallback<>(onHasAnyLoaderResult);
        TimeoutResultCallback<Boolean> timeoutCallback = new TimeoutResultCallback<>(callback, 60, Boolean.FALSE);
        // Both branches end in runBidding with the same price snapshot; a ready cache answers TRUE
        // at once.
        if (AdCache.isCacheReady()) {
            timeoutCallback.onResult(Boolean.TRUE);
        } else {
            // The timeout handler drops the registration so the controller stops holding this
            // callback.
            timeoutCallback.setOnTimeout(() -> {
                AdController.getInstance().unregister(timeoutCallback);
            });
            AdController.getInstance().register(timeoutCallback);
        }
    }
}
