/*
 * Watches a pool of high-ecpm ad caches and hands at most one accepted cache per scan to the host.
 * startScanRedPacked registers a pool listener, scans at once, arms one rescan after 60 seconds
 * and asks the pool to load; each pool change rescans too. A scan prunes pendingCaches against the
 * pool, accepts the first new cache that passes the threshold, sets loaded and invokes
 * scanCallback. Scans stay blocked until the host calls the supplied retry lambda. All delayed
 * work runs on a main-looper Handler.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.PluginCallbacks
import com.syvetor.basis.componentprovider.settings.bean.AdParam
import com.syvetor.basis.componentprovider.settings.bean.ValidCache
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.ThresholdChecker

/**
 * 红包扫描管理器。
 *
 * 定时从广告缓存池取有效缓存，用 [ThresholdChecker] 判断是否加入候选列表，
 * 满足条件时通过 [scanCallback] 通知宿主。
 */
class RadarRedPacketsCenter {

    companion object {

        /**
         * The runnable does not re-post itself, so each arming yields one scan after this delay.
         */
        private const val scanIntervalMs: Long = 60000L

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Created lazily; every caller shares this instance's sets, flags and Handler.
         */
        val INSTANCE: RadarRedPacketsCenter by lazy { RadarRedPacketsCenter() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }


    // ==================== 状态 ====================
    private val pendingCaches = sortedSetOf<ValidCache>()
    /**
     * Both are sortedSetOf, so order follows ValidCache's compareTo; this class only ever adds to
     * shownCaches.
     */
    private val shownCaches = sortedSetOf<ValidCache>()
    // region ==================== 回调 ====================
    /** 扫描后通知当前候选列表 */
    var onCacheChanged: ((candidates: Set<ValidCache>) -> Unit)? = null

    /**
     * 扫描到满足条件的红包时回调。
     *
     * 第三个参数 [retryScan] 是一个无参回调，调用后结束本次等待，并在 10 秒后重新扫描缓存池
     */
    var scanCallback: ((shouldStartScan:Boolean,cache: ValidCache, retryScan: () -> Unit) -> Unit)? = null

    fun pause() {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Only sets the flag; queued scans still run but return early until resume clears it.
        paused = true
    }

    fun stop() {
        // Cancels every Handler post, including resume's lambda and retry posts; the pending and
        // shown sets are kept.
        onAdLoaded?.let { AHighEcpmPool.getInstance().removeListener(it) }
        scheduledScanning.removeCallbacksAndMessages(null)

        paused = false
        loaded = false
    }

    fun startScanRedPacked() {
        // Built once and reused, so stop removes the same instance that was added.
        if (onAdLoaded == null) {
            onAdLoaded = { _ ->
                // 广告池有变化，重新扫描
                checkScanRedPacked(shouldStartScan = false)
            }
        }
        onAdLoaded?.let { AHighEcpmPool.getInstance().addListener(it) }

        // Clears a lock left by an earlier accepted cache so the scan below is not skipped.
        loaded = false

        scheduleScan()
        AHighEcpmPool.getInstance().loadAll()

    }

    /**
     * 取出下一个候选缓存；有候选或有满足阈值的缓存时返回 true。
     */
    fun tryTakeNextCandidate(): Boolean {
        // Stale pending entries are dropped only when the pool is non-empty; with an empty pool
        // they stay and can still be polled.
        val caches = AHighEcpmPool.getInstance().collectValidCaches()
        if (caches.isNotEmpty()) {
            // 移除缓存池中已不存在的候选
            val prepared = sortedSetOf<ValidCache>()

            pendingCaches.forEach { pre ->
                if (caches.find { cur -> cur.awardId == pre.awardId } == null) {
                    prepared.add(pre)
                }
            }
            pendingCaches.removeAll(prepared)
        }
        // pollFirst removes the head, so a true result here also consumes that candidate.
        val next = pendingCaches.pollFirst()
        if (next != null) {
            return true
        }

        // Returns true if any pool cache passes the threshold, without adding it to pendingCaches;
        // with no drama index nothing passes.
        if (caches.isNotEmpty()) {
            // 判断缓存池中是否有满足阈值的缓存
            caches.forEach { cache ->
                DataCenter.instance
                    .getDramaIndexByCache()
                    ?.let { user ->
                        if (ThresholdChecker.meetsThreshold(user.highEcpmJudgeList, user.highEcpmComparePre, cache.ecpm.toString())) {
                            return true
                        }
                    }
            }
        }
        return false
    }

    /**
     * 立即扫描一次，并在固定间隔后再扫描一次
     */
    private fun scheduleScan() {
        checkScanRedPacked(shouldStartScan = false)
        // Removing before posting keeps at most one copy queued, so repeated calls restart the
        // 60-second wait.
        scheduledScanning.removeCallbacks(scheduledScanningRunnable)
        scheduledScanning.postDelayed(scheduledScanningRunnable, scanIntervalMs)
    }



    // ==================== 广告 ====================
    private val scanController: EcpmAdLoader = run {
        val setting = AdParam().apply {
            context = AppContext.getContext()
            positionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        EcpmAdLoader(setting)
    }

    /**
     * 加载广告并观看，结束后返回影片信息。
     *
     * @param activity 宿主 Activity
     * @param cache 广告缓存
     * @param page 影片列表页码
     * @param pageSize 影片列表页大小
     * @param startWatchBigVideoOverFun 观看结束回调，参数为影片标题（可能为 null）
     */
    fun startWatchBigVideo(
        activity: Activity,
        cache: ValidCache,
        page: Int,
        pageSize: Int,
        startWatchBigVideoOverFun: (String?) -> Unit
    ) {
        // A new listener replaces the old one on each call; onMessage reports null and onStartDone
        // reports a title.
        scanController.setListener(object : PluginCallbacks() {
            override fun onResumeDone() {
                super.onResumeDone()
                scanController.showWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkScanRedPacked(shouldStartScan = false)
            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                startWatchBigVideoOverFun(null)
            }

            override fun onStartDone() {
                super.onStartDone()
                // A pageSize of 0 becomes 1; the possibly null title goes straight to the caller.
                DataCenter.instance.getDramaTitle(page, pageSize.takeIf { it != 0 } ?: 1, 1) {
                    startWatchBigVideoOverFun(it)
                }
            }
        })

        scanController.loadWithTimeout()
    }

    /**
     * Main-looper Handler, so every delayed scan runs on the main thread.
     */
    private val scheduledScanning by lazy { Handler(Looper.getMainLooper()) }

    private val scheduledScanningRunnable by lazy {
        Runnable {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            checkScanRedPacked(shouldStartScan = false)
        }
    }

    /** 广告池变化监听回调 */
    private var onAdLoaded: ((AHighEcpmDramaA) -> Unit)? = null

    private var paused = false

    private var loaded = false

    // endregion

    private fun hasPending(awardId:String):Boolean{
        // Both lookups match on awardId by linear scan, independent of the sets' compareTo order.
        pendingCaches.forEach {
            if (it.awardId==awardId){
                return true
            }
        }
        return false

    }
    private fun isShown(awardId:String):Boolean{
        shownCaches.forEach {
            if (it.awardId==awardId){
                return true
            }
        }
        return false

    }

    /**
     * 恢复扫描，10 秒后扫描一次
     */
    fun resume() {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = false
        // Posts a plain lambda, not scheduledScanningRunnable, so only stop can cancel it.
        scheduledScanning.postDelayed({ checkScanRedPacked(shouldStartScan = false) }, 10_000L)
    }

    fun checkScanRedPacked(shouldStartScan:Boolean = false) {
        // Cancelled up front, so an early return below also drops the queued scan.
        scheduledScanning.removeCallbacks(scheduledScanningRunnable)
        if (paused) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        // loaded stays true until the retry lambda, stop or startScanRedPacked resets it.
        if (loaded) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val currCaches = AHighEcpmPool.getInstance().collectValidCaches()
        if (currCaches.isEmpty()) {
            pendingCaches.clear()

            onCacheChanged?.invoke(pendingCaches)
            return
        }



        // 通知第一个尚未展示过的缓存
        for (cache in currCaches) {
            // Fires before any threshold check, so a cache reported here may still be rejected.
            if (!isShown(cache.awardId)) {
                onCandidateFound?.invoke(cache)
                break
            }
        }

        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currCaches)

        val prepared = sortedSetOf<ValidCache>()

        pendingCaches.forEach { pre ->
            if (currCaches.find { cur -> cur.awardId == pre.awardId }==null) {
                prepared.add(pre)
            }
        }
        pendingCaches.removeAll(prepared)

        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches)
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        for (cur in currCaches) {
            // Each already-pending cache is skipped and triggers one onCacheChanged call.
            if (hasPending(cur.awardId)) {
                onCacheChanged?.invoke(pendingCaches)
                continue
            }


            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cur.ecpm)
            // Ends the loop once the pending head's ecpm is at least the current one: a head of 50
            // against 30 stops, a head of 30 against 50 goes on to the threshold check.
            if (pendingCaches.isNotEmpty() && (pendingCaches.first().ecpm >= cur.ecpm )){
                LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                break
            }

            DataCenter.instance
                .getDramaIndexByCache()
                ?.let { user ->
                    if (ThresholdChecker.meetsThreshold(user.highEcpmJudgeList, user.highEcpmComparePre, cur.ecpm.toString())) {
                        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cur.ecpm)

                        pendingCaches.add(cur)
                        shownCaches.add(cur)
                        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches)

                        onCacheChanged?.invoke(pendingCaches)
                        // Set before scanCallback so a rescan started from inside the callback
                        // returns early.
                        this.loaded = true
                        scanCallback?.invoke(shouldStartScan, cur) {
                            loaded = false
                            scheduledScanning.removeCallbacks(scheduledScanningRunnable)

                            // The retry lambda clears the lock and re-arms the runnable for 10
                            // seconds, replacing any queued copy.
                            scheduledScanning.postDelayed(scheduledScanningRunnable, 10_000L)
                        }

                        return
                    }
                }
        }



        // Reached when nothing was accepted; the host still gets the current pending set.
        onCacheChanged?.invoke(pendingCaches)

    }

    var onCandidateFound:((cur: ValidCache)->Unit)? =null

}
