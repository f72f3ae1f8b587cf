/*
 * Tracks one ad position's request lifecycle in a single reused AdStatisticsBean and hands it to
 * AdStatisticsReporter three times: at request start (reportAdInfo), when a load result is handled
 * (reportAdInfo2) and at the end (reportAdDetail). The usual path is recordRequest, then
 * prepareLoad, startLoad and handleLoaded, where notifyListener calls startRequest to mint a
 * request id if none exists. onLoadSuccess or onLoadFailed then goes through finishWorker to
 * submit the record. The started and requesting flags keep a running request from being prepared
 * twice, and both are cleared only when a record is submitted. Both loader-chain walks unwrap a
 * priority-0 proxy head and follow getNext to derive a priority.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdDispatcher;
import com.telmeno.core.adcore.ad.loader.AdFallbackLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderProxy;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsInfo;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.IdGenerator;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.AppLogger;

/**
 * Collects the statistics of one ad position's load flow and reports them.
 */
class AdLoadController {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    /**
     * Copied into the bean at construction and again by fillConfig, so a config bean cannot change
     * the position id that is reported.
     */
    private final String adPosId;
    /**
     * One bean serves every request of this position, so a field not overwritten for a new request
     * keeps its old value. For this reason startRequest clears the first-load and first-request
     * times, and onLoadSuccess rewrites the error message.
     */
    private final AdStatisticsBean statistics;
    /**
     * Set by markStarted whenever a request id is issued. It is cleared together with requesting
     * only in finishWorker's non-retry branch.
     */
    private final AtomicBoolean started;
    /**
     * Set in handleLoaded once a request id exists. prepareLoad does nothing while this and
     * started are both true.
     */
    private final AtomicBoolean requesting;
    /**
     * Null until the first recordRequest after construction or reset. While it is null,
     * getStartTime falls back to the current uptime.
     */
    private Long loadStartTime; // uptime ms

    /**
     * Both flags start false, so the first prepareLoad calls markStarted before loading.
     */
    AdLoadController(String adPosId) {
        this.adPosId = adPosId;
        statistics = new AdStatisticsBean();
        statistics.setAdPosId(adPosId);
        started = new AtomicBoolean(false);
        requesting = new AtomicBoolean(false);
    }

    /**
     * Stores the load time the caller supplies. reset writes 0 here.
     */
    void setLoadTime(long loadTime){
        long startMillis = System.currentTimeMillis();
        statistics.setLoadTime(loadTime);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until markStarted first runs. Each later markStarted replaces it, so this returns the
     * latest request's id.
     */
    String getRequestId(){
        long startMillis = System.currentTimeMillis();
        String requestId = statistics.getRequestId();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    /**
     * Copies the position's identity, strategy and crowd fields into the bean and keeps reqJson as
     * given, before any request is reported.
     */
    void fillConfig(PositionConfigBean configBean, String reqJson) {
        long startMillis = System.currentTimeMillis();
        statistics.setAdPosId(adPosId);
        statistics.setAdPosName(configBean.getAdPosName());
        statistics.setAdPositionType(configBean.getAdPositionType());
        statistics.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statistics.setVAdPosId(configBean.getVAdPosId());
        statistics.setVadPosName(configBean.getVadPosName());
        statistics.setStgId(configBean.getStgId());
        statistics.setStgName(configBean.getStgName());
        statistics.setCrowdId(configBean.getCrowdId());
        statistics.setReqJson(reqJson);

        // Only the last config item supplies priorityS. For items with priorityS 3, 5 and 7 the
        // bean gets 7, and a null or empty list gives 0.
        PositionConfigBean.PositionConfigItem lastItem =
                configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0 ? configBean.getAdConfig().get(configBean.getAdConfig().size() - 1) : null;
        int priorityS = lastItem != null ? lastItem.getPriorityS() : 0;

        statistics.setPriorityS(priorityS);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 for a null head, -2 when unwrapping yields null, and -1 for a fallback-loader
     * head. Otherwise it walks the chain and checks each node in this order: selected, then last
     * and finished, then success. For example, in a chain A (priority 1, not selected, not
     * success) followed by B (priority 2, selected), A is passed over and the method returns 2.
     */
    int findLoaderPriority(AdDispatcher rootLoader) {
        long startMillis = System.currentTimeMillis();
        AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rootLoader == null) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        // Only a priority-0 AdLoaderProxy head is replaced by its target, and that target may be
        // null.
        rootLoader = unwrapProxy(rootLoader);
        if (rootLoader == null) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // A fallback-loader head ends the search without walking the chain.
        if (rootLoader instanceof AdFallbackLoader) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        // Stays -1 if the walk runs off the end without a selected or successful node.
        int result = -1;
        do {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rootLoader.getPriority());
            if(rootLoader.isSelected()){
                result = rootLoader.getPriority();
                AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                break;
            }
            // The last node being finished means no later node can still supply a priority, so the
            // search stops at -1.
            boolean isLast = rootLoader.getNext() == null;
            boolean finished = rootLoader.isFinished();
            if (isLast && finished) {
                AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1698044803857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            if (rootLoader.isSuccess()){
                result = rootLoader.getPriority();
                AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                break;
            }
            rootLoader = rootLoader.getNext();
        } while (rootLoader != null);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Records a failed result and submits it through finishWorker, but only when a request id
     * exists and statistics are enabled.
     */
    void onLoadFailed(AdWorker worker, AdLoader winLoader, ErrorInfo errorInfo) {
        long startMillis = System.currentTimeMillis();
        if (errorInfo != null) {
            // Error code 701 returns before anything is recorded, so the flags and the bean stay
            // as they were.
            if (errorInfo.getCode() == 701) {
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1698044803857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }


        if (statistics.getRequestId() != null && AdConfigManager.getConfig().isStatisticsEnabled()) {
            if (winLoader != null) {
                // The winning loader's eCPM values are recorded even on failure.
                statistics.setAdEcpm(winLoader.getStatisticsAdBean().getAdEcpm());
                statistics.setAdEcpmReveal(winLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statistics.setSuccess(false);
            // With a null errorInfo, the error code and message are not written here and keep any
            // earlier values.
            if (errorInfo != null) {
                statistics.setErrorCode(errorInfo.getCode());
                statistics.setErrorMessage(errorInfo.getMessage());
            }
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishWorker(worker);
        } else {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the request as successful with failType 0, resultCode 200 and an empty message. This
     * overwrites anything left in the reused bean by an earlier failure.
     */
    void onLoadSuccess(AdWorker worker, AdLoader winLoader) {
        long startMillis = System.currentTimeMillis();
        if (statistics.getRequestId() != null && AdConfigManager.getConfig().isStatisticsEnabled()) {
            if (winLoader != null) {
                statistics.setAdEcpm(winLoader.getStatisticsAdBean().getAdEcpm());
                statistics.setAdEcpmReveal(winLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statistics.setSuccess(true);
            statistics.setFailType(0);
            statistics.setResultCode(200);
            statistics.setErrorMessage("");
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishWorker(worker);
        } else {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A worker status of 500 with a non-empty workId allows one retry per AdStatisticsInfo. For
     * example, the first such failure sets retried and skips submission, and the second finds
     * retried true and submits. The worker must hold statistics info for that workId, because it
     * is used without a null check.
     */
    private void finishWorker(AdWorker worker){
        long startMillis = System.currentTimeMillis();
        int lastWorkerStatus = statistics.getWorkerStatus();
        boolean failedStatus = lastWorkerStatus == 500;
        boolean retry = false;
        if(failedStatus){
            String workId = statistics.getWorkId();
            if(!TextUtils.isEmpty(workId)){
                AdStatisticsInfo statisticsInfo = worker.getStatisticsInfo(workId);
                if(!statisticsInfo.isRetried()) {
                    statisticsInfo.setRetried(true);
                    retry = true;
                }
            }
        }
        // The chain priority is stored whether or not a retry follows.
        int priority = walkLoaderChain(worker.getDispatcher());
        statistics.setChainPriority(priority);
        // On retry both flags stay set, so prepareLoad will not re-prepare and the same request id
        // carries into the next attempt.
        if(retry){
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            // Clearing both flags before submitting lets the next prepareLoad start a fresh
            // request.
            requesting.set(false);
            started.set(false);
            submitStatistics(worker.getDispatcher());
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the request id with a newly generated one and sets started, so each call begins a
     * new record identity.
     */
    private void markStarted() {
        long startMillis = System.currentTimeMillis();
        statistics.setRequestId(IdGenerator.generateUniqueId());
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.statistics.getRequestId());
        started.set(true);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Proceeds unless both flags are true, which would mean a request is already running.
     */
    private void prepareLoad(AdWorker worker) {
        long startMillis = System.currentTimeMillis();
        boolean isStart = started.get();
        boolean isRequesting = requesting.get();
        if (!isStart || !isRequesting) {
            // When not started, markStarted issues an id first. When started but not requesting,
            // the existing id is reused.
            if (!isStart) {
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                markStarted();
            } else {
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLoader winLoader = worker.getWinLoader();
            startLoad(winLoader, worker.getParams());
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The loader priority is computed from the dispatcher at submission time, just before the
     * detail report is sent.
     */
    private void submitStatistics(AdDispatcher dispatcher) {
        long startMillis = System.currentTimeMillis();
        statistics.setLoaderPriority(findLoaderPriority(dispatcher));
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatisticsReporter.reportAdDetail(statistics);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null params give a null scene, which startRequest ignores, so an earlier scene is kept.
     */
    private String extractScene (AdWorkerParams params){
        long startMillis = System.currentTimeMillis();
        String scene = params != null ? params.getAdScene() : null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scene;
    }

    /**
     * Returns the priority of the first node that is neither successful, skipped nor failed. For
     * example, with A failed (1), B skipped (2) and C pending (3) it returns 3. Reaching a
     * successful node stops the walk with -1. Unlike findLoaderPriority, this has no
     * fallback-loader check.
     */
    private int walkLoaderChain(AdDispatcher headLoader) {
        long startMillis = System.currentTimeMillis();
        AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (headLoader == null) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        // Returns -2 when the unwrapped head is null, using the same unwrapping rule as
        // findLoaderPriority.
        headLoader = unwrapProxy(headLoader);
        if (headLoader == null) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        int result = -1;
        do {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getPriority());
            // A successful node ends the walk with result still -1.
            if(headLoader.isSuccess()){
                AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getPriority());
                break;
            }
            if (headLoader.isSkipped()) {
                headLoader = headLoader.getNext();
            } else if (!headLoader.isFailed()) {
                result = headLoader.getPriority();
                AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                break;
            } else {
                headLoader = headLoader.getNext();
            }
        } while (headLoader != null);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Acts only when the config exists and the manager is initialized. It then marks ads as
     * requested. Code 1 also starts a request, but only when no request id has been issued yet.
     */
    private void notifyListener(int code, String scene) {
        long startMillis = System.currentTimeMillis();
        AdConfig adConfig = AdConfigManager.getConfig();
        if(adConfig != null && AdConfigManager.isInitialized()) {
            adConfig.setAdRequested(true);
            if (code == 1 && TextUtils.isEmpty(statistics.getRequestId())) {
                startRequest(scene);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers must pass a non-null loader because getPriority is called at once. Any loader other
     * than a priority-0 AdLoaderProxy is returned unchanged.
     */
    private AdDispatcher unwrapProxy(AdDispatcher rootLoader) {
        long startMillis = System.currentTimeMillis();
        if(rootLoader.getPriority() == 0) {
            if (rootLoader instanceof AdLoaderProxy) {
                rootLoader = ((AdLoaderProxy) rootLoader).getTarget();
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootLoader;
    }

    /**
     * Only logs and delegates to handleLoaded.
     */
    private void startLoad(AdLoader adLoader, AdWorkerParams params) {
        long startMillis = System.currentTimeMillis();
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleLoaded(adLoader, params);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * When statistics are disabled it returns before touching the flags or the start time. The
     * junk and junk2 values are used only in log output.
     */
    void recordRequest(AdWorker worker, String junk, String junk2) {
        long startMillis = System.currentTimeMillis();
        /*打点*/
        if(!AdConfigManager.getConfig().isStatisticsEnabled()){
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        prepareLoad(worker);

        // Only the first call after construction or reset records the start time. Later calls just
        // log the current uptime against it.
        if (loadStartTime == null) {
            long startTime = SystemClock.uptimeMillis();
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + junk + StringDecoder.decode(new byte[]{}, new byte[]{}) + junk2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime);
            loadStartTime = startTime;
        } else {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + junk + StringDecoder.decode(new byte[]{}, new byte[]{}) + junk2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadStartTime);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Submits the detail report without clearing the flags or changing the success fields.
     */
    void submitLoader(AdDispatcher dispatcher) {
        long startMillis = System.currentTimeMillis();
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        submitStatistics(dispatcher);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the controller's own bean, so callers see later writes and their writes change what
     * is reported.
     */
    AdStatisticsBean getStatistics() {
        long startMillis = System.currentTimeMillis();
        AdStatisticsBean bean = statistics;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    /**
     * notifyListener(1, scene) may create the request id through startRequest. If the id is still
     * null afterwards, for example with statistics disabled or the config not initialized, the
     * method returns without reporting.
     */
    void handleLoaded(AdLoader winLoader, AdWorkerParams params) {
        long startMillis = System.currentTimeMillis();
        String scene = extractScene(params);
        notifyListener(1, scene);
        if (statistics.getRequestId() == null) {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        requesting.set(true);
        long requestTime = SystemClock.uptimeMillis();
        statistics.setRequestTime(requestTime);
        // startRequest clears firstRequestTime, so the first load handled after each request start
        // records it once.
        if (statistics.getFirstRequestTime() == null) {
            statistics.setFirstRequestTime(requestTime);
        }
        // Computed only for logging. With a prepare time of 10000 and a request time of 10350
        // uptime ms, it logs 350.
        long reqEcpmTime = statistics.getRequestTime() - statistics.getPrepareTime();
        long reqEcpmTime2 = statistics.getElapsedTime();
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reqEcpmTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqEcpmTime2);

        if (winLoader != null) {
            statistics.setHasWinLoader(true);
            statistics.setAdEcpm(winLoader.getStatisticsAdBean().getAdEcpm());
            statistics.setAdEcpmReveal(winLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statistics.setHasWinLoader(false);
        }
        // Like firstRequestTime, this is set once per request from the current load time.
        if (statistics.getFirstLoadTime() == null) {
            statistics.setFirstLoadTime(statistics.getCurrentLoadTime());
        }
        // If started was still false, the flag is flipped here and markStarted issues a new id
        // before the report is sent.
        if (started.compareAndSet(false, true)) {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            markStarted();
        }

        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatisticsReporter.reportAdInfo2(statistics);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A non-empty scene is stored even when statistics are disabled. An empty or null scene keeps
     * the previous one.
     */
    void startRequest(String scene) {
        long startMillis = System.currentTimeMillis();
        if(!TextUtils.isEmpty(scene)){
            statistics.setAdScene(scene);
        }
        if(!AdConfigManager.getConfig().isStatisticsEnabled()){
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1698044803857L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This resets the per-request fields: the expired state goes to -1 and both first-time
        // stamps are cleared. handleLoaded then records the first-time stamps again for the new
        // id.
        statistics.setRequestStartTime(SystemClock.uptimeMillis());
        statistics.setExpiredState(-1);
        statistics.setFirstLoadTime(null);
        statistics.setFirstRequestTime(null);
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        markStarted();
        AdStatisticsReporter.reportAdInfo(statistics);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Code 0 only marks ads as requested and never starts a request.
     */
    void onLoadError(String scene) {
        long startMillis = System.currentTimeMillis();
        notifyListener(0, scene);
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the uptime recorded by the first recordRequest, or the current uptime if none is
     * recorded. Because it is uptime, it compares only with other SystemClock.uptimeMillis values.
     */
    long getStartTime(String junkInfo){
        long startMillis = System.currentTimeMillis();
        Long pendingTime = loadStartTime;
        long startTime = pendingTime != null ? pendingTime : SystemClock.uptimeMillis();
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + junkInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startTime;
    }
    /**
     * Sets the expired state to 1. The next startRequest sets it back to -1.
     */
    void markExpired(){
        long startMillis = System.currentTimeMillis();
        statistics.setExpiredState(1);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears only the load time and loadStartTime, so the next recordRequest records a new start.
     * The flags and the request id are left untouched.
     */
    void reset(){
        long startMillis = System.currentTimeMillis();
        statistics.setLoadTime(0L);
        loadStartTime = null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1698044803857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
