/*
 * Keeps the app's per-user drama state in one lazily created DataCenter: server config, balance
 * info, ticket counts, statistics, watch history, member info and flags, mirrored into JsonCache
 * under decoded keys. Most getters answer from fields or the cache when they can, else call
 * requestIndexNeedConfig, which lets one reportUserState request run at a time, queues other
 * callers and fills the fields through populateAndSaveData. Replies from other endpoints pass
 * through companion parsers that update the same fields and cache via updateBalance,
 * saveTicketCounts, saveRecord, saveList and saveUserState. Drama lists join provider results with
 * that config gate through Observable.zip and buildMergeFunction.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.DateUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.RecommendList
import com.syvetor.drama.model.RedpackGroup
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserInfo.BalanceInfo
import com.syvetor.drama.model.UserInfo.ConfigInfo
import com.syvetor.drama.model.UserInfo.MemberInfo
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.model.UserInfo.ViewDrama
import com.syvetor.drama.model.UserInfo.WithdrawInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.ServerTimeManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.vipgift.StringDecoder.decode
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.CoverImage
import unnamed.DailyStateStore
import unnamed.JsonCache
import unnamed.TaskExecutor2
import unnamed.ThreadUtils2

/**
 * Apart from the AtomicBoolean flags and the CopyOnWriteArrayList queues, the state below is held
 * in plain vars with no locking; they are assigned inside network and provider callbacks and read
 * inside callbacks handed to ThreadUtils2.
 */
class DataCenter {

    companion object {
        /**
         * Log tag shared by the LogUtils calls in this class; its text comes from
         * StringDecoder.decode when the companion is initialised.
         */
        private val TAG: String = decode(
            byteArrayOf(),
            byteArrayOf()
        )

        // 30 seconds
        private const val TIMEOUT_MS = 30000L

        // Ten minutes
        private const val TEN_MINUTES_MS = 600_000L
        /**
         * Default max age for requestIndexNeedConfig: with Long.MAX_VALUE, isStateCacheValid is
         * true whenever any load has ever succeeded (lastUpdateTime > 0), so the data is never
         * treated as too old.
         */
        private const val MAX_TIME: Long = Long.MAX_VALUE

        /**
         * Passed as a max age to force a reload: an elapsed difference is never below zero, so it
         * can never be <= Long.MIN_VALUE. It is also the start value of lastUpdateTime, which
         * fails the > 0 check until the first successful load.
         */
        private const val MIN_TIMESTAMP: Long = Long.MIN_VALUE

        const val MODE_REPLACE: Int = 1
        const val DRAMA_ITEM_TYPE: Int = 2
        /**
         * Kotlin's default lazy is synchronized, so only one DataCenter is built even if several
         * threads ask first; building it runs the init block, which writes to JsonCache.
         */
        private val dataCenter: DataCenter by lazy {
            DataCenter()
        }
        /**
         * 获取实例
         */
        @JvmStatic
        fun getInstance(): DataCenter {
            // Returns the same lazy object as the instance property and resolveInstance, so Java
            // and Kotlin callers share all cached state.
            return dataCenter
        }

        /**
         * Logs and reports success straight away, with no check of any field.
         */
        private fun notifyConfigReady(callback: (Boolean) -> Unit) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback.invoke(true)
        }

        /**
         * The VolleyError is not read; the caller only gets the fixed decoded text, delivered
         * through ThreadUtils2.postToMain and skipped when the callback is null. loadDetail uses
         * this as its error path.
         */
        private fun onRequestError(callback: Callback2<String, Unit>?, e: VolleyError){
            ThreadUtils2.postToMain {
                notifyDefaultIfPresent(callback)
            }
        }

        /**
         * Turns any request error into false for the caller, with no retry.
         */
        private fun onConfigRequestError(callback: (Boolean) -> Unit, e: VolleyError) {
            ThreadUtils2.postToMain {
                callback.invoke(false)
            }
        }

        /**
         * Error path of searchDramas: the caller gets null, the same value onEarnReceiveResponse
         * gives when the reply has no amount, so a null result cannot tell a network failure from
         * a missing field.
         */
        private fun onItemsError(callback: ((String?) -> Unit)?, e: VolleyError){
            ThreadUtils2.postToMain{
                callback?.invoke(null)
            }
        }

        /**
         * Handles the reportPlayProgress reply. The data string is parsed twice: as a UserProfile
         * bean for the typed fields, and as a raw JSONObject so the matching sub-objects and
         * arrays can be written to JsonCache unchanged. If the string is null or empty, only
         * onFailure gets the decoded status text.
         */
        private fun parseMovieTicketResponse(
            center: DataCenter,
            progress: DramaProgress,
            onSuccess: ((UserProfile) -> Unit)?,
            onFailure: ((String) -> Unit)?,
            response: JSONObject?
        ){
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!data.isNullOrEmpty()) {
                val obj = JSONObject(data)
                val movieTicketBalanceBean = JSON.parseObject(data, UserProfile::class.java)
                // updateBalance also recomputes showBalance from the new balance and writes the
                // wallet part of the cache, so it runs before the show-balance texts below are
                // built.
                center.updateBalance(movieTicketBalanceBean.balance, movieTicketBalanceBean.totalBalance)
                center.saveTicketCounts(movieTicketBalanceBean.currMovieTicket, movieTicketBalanceBean.totalMovieTicket)
                // Resolves to the UserStatistics overload of saveRecord by the bean's type: it
                // replaces currentPage and stores the raw object next to it.
                center.saveRecord(
                    movieTicketBalanceBean.userStatisticalData,
                    obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )

                val jsonArray =
                    obj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // persistArray and saveList each write into the cache only when a cached string
                // already exists there; they never create one.
                center.persistArray(jsonArray)
                center.saveList(
                    movieTicketBalanceBean.viewDramaDetails,
                    obj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                // Read before saveUserState below replaces userLevel, so watchCount gets the level
                // held before this reply, not the one in it.
                movieTicketBalanceBean.watchCount = center.userLevel

                center.saveUserState(
                    movieTicketBalanceBean.userExp,
                    movieTicketBalanceBean.userLevel
                )

                // dealShowBalance answers through loadCachedLotteryInfo, which may wait for a
                // config load, so mobile (formatted award balance) and nickname (formatted
                // balance) may still be unset when onSuccess first sees the bean.
                center.dealShowBalance(movieTicketBalanceBean.awardBalance.toString()) {
                    movieTicketBalanceBean.mobile = it

                }
                center.dealShowBalance(movieTicketBalanceBean.balance.toString()) {
                    movieTicketBalanceBean.nickname = it
                }

                // Refreshes the caller's DramaProgress from the list just saved; false leaves
                // gzdpDrama.currentEpisode as it is.
                center.applyLevelItems(progress,false)

                // When the user mode starts with the decoded prefix, the shared float window of
                // DramaCommonWebView is resumed after the balance change.
                center.userMode {
                        ticketUrl ->
                        if (center.startsWithPrefix(ticketUrl)){
                            DramaCommonWebView.floatWindow.onResume()
                        }
                    }
                ThreadUtils2.postToMain{
                    deliverProfile(onSuccess, movieTicketBalanceBean)
                }
                return
            }
            ThreadUtils2.postToMain {
                deliverStatusText(onFailure)
            }
        }

        private const val DEFAULT_MAX_AGE_MS: Long = 30000L

        /**
         * Handles the reportStatus reply. goalProgress uses -1.0 as "absent" and, when present, is
         * stored as the new balance. addBalance has no default, so org.json gives NaN when it is
         * missing and the caller receives null. Example: addBalance 0.5 becomes "0.5" and goes
         * through calculateCashOutAmount with the current BalanceInfo. When the data object itself
         * is missing, the callback is never called.
         */
        private fun onEarnReceiveResponse(center: DataCenter,
            callback: Callback2<String?, Unit>, json: JSONObject) {
            val dataJson = json.optJSONObject(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            dataJson?.let {
                // earnedCoins is read with a -1.0 default, but nothing below uses it.
                val earnedCoins = it.optDouble(StringDecoder.decode(byteArrayOf(),byteArrayOf()),-1.0)
                val addBalance = it.optDouble(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                val goalProgress = it.optDouble(StringDecoder.decode(byteArrayOf(),byteArrayOf()),-1.0)
                if (goalProgress != -1.0) {
                    center.updateBalance(goalProgress, null)
                }

                // The BalanceInfo is needed because calculateCashOutAmount converts by the user's
                // configured withdraw ratio; this may wait for a config load when nothing is
                // cached.
                center.loadCachedLotteryInfo { lotteryInfo ->
                    ThreadUtils2.postToMain {
                        if (addBalance.isNaN()) {
                            callback.invoke(null)
                        } else {
                            val userCoinBalance = center.calculateCashOutAmount(lotteryInfo,
                                addBalance.toString())
                            callback.invoke(userCoinBalance)
                        }
                    }
                }
            }
        }

        /**
         * Guarantees a non-null list: a null input becomes a new empty ArrayList, and each branch
         * writes its own decoded log line.
         */
        private fun deliverListOrEmptyWithLog(
            list: List<UserInfo.WithdrawInfo>?,
            callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>
        ) {
            if (list == null) {
                LogUtils.d(TAG,
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                callback.invoke(ArrayList<UserInfo.WithdrawInfo>())
            } else {
                LogUtils.d(TAG,
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                callback.invoke(list)
            }
        }

        /**
         * Runs through ThreadUtils2.runOnMain after a caller found a load already running. If the
         * flag is still set, the callback joins pendingCallbacks and is flushed with that load's
         * result. If the load ended in between, it calls requestIndexNeedConfig again with
         * Long.MAX_VALUE instead of the caller's max age: a finished successful load answers true
         * at once, and a failed one (lastUpdateTime never set) starts a new request.
         */
        private fun runOrQueue(center: DataCenter, callback: Callback2<Boolean, Unit>) {
            // Wait for a running load; otherwise answer from valid data or load again (the last load may have failed)
            if (center.requesting.get()) {
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                center.pendingCallbacks.add(callback)
            } else {
                center.requestIndexNeedConfig(Long.MAX_VALUE, callback)
            }
        }
        val instance: DataCenter
            @JvmName("instance") get() = dataCenter

        /**
         * The Throwable is only logged around; the caller always gets an empty list, never null.
         */
        private fun dispatchFailure(callback: Callback2<Any?, Unit>, failure: Throwable) {
            LogUtils.d(TAG, decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            ThreadUtils2.postToMain {
                dispatchEmptyList(callback)
            }
        }

        /**
         * A null list is replaced with an empty ArrayList, so callers can iterate without a null
         * check.
         */
        private fun dispatchList(list: List<CoverImage>?, callback: Callback2<List<CoverImage>?, Unit>) {
            ThreadUtils2.postToMain {
                callback.invoke(list ?: ArrayList())
            }
        }

        private fun dispatchPlayInfo(callback: Callback2<Any?, Unit>, info: UserInfo.BalanceInfo) {
            callback.invoke(info)
        }

        private fun dispatchEmptyList(callback: Callback2<Any?, Unit>) {
            callback.invoke(ArrayList<Any>())
        }

        private fun dispatchItem(callback: Callback2<Any?, Unit>?, item: UserAsset) {
            callback?.invoke(item)
        }

        private fun dispatchMessage(callback: Callback2<Any?, Unit>?) {
            callback?.invoke(decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        }

        /**
         * Shared parser for award-style replies (loadDetail, receiveAward, fetchWithdrawInfo).
         * Like parseMovieTicketResponse it updates the balance and level, but it touches no ticket
         * counts, statistics or watch list. userGroup is read before saveUserState, so it holds
         * the previous level.
         */
        private fun onAwardResponse(
            center: DataCenter,
            onSuccess: ((UserAsset) -> Unit)?,
            onFailure: ((String) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!data.isNullOrEmpty()) {
                val receiveAwardBean = JSON.parseObject(data, UserAsset::class.java)
                center.updateBalance(receiveAwardBean.balance, receiveAwardBean.totalBalance)
                receiveAwardBean.userGroup = center.userLevel
                center.saveUserState(receiveAwardBean.userExp, receiveAwardBean.userLevel)
                // Both texts are filled through asynchronous callbacks, so they may still be unset
                // when deliverAsset runs.
                center.dealShowBalance(receiveAwardBean.awardBalance.toString()) { text ->
                    receiveAwardBean.showBalance = text
                }
                center.dealShowBalance(receiveAwardBean.balance.toString()) { text ->
                    receiveAwardBean.awardName = text
                }
                center.userMode { state ->
                    if (center.startsWithPrefix(state)) {
                        DramaCommonWebView.floatWindow.onResume()
                    }
                }
                ThreadUtils2.postToMain { deliverAsset(onSuccess, receiveAwardBean) }
            } else {
                ThreadUtils2.postToMain { deliverStatusText(onFailure) }
            }
        }

        /**
         * Handles the submitRecord reply from fetchDramaList, which passes its pageSize as type,
         * its onError as onUnchanged and its onSuccess as onCount. Without a data object,
         * onUnchanged gets the notice text and one ticket is taken off locally, never below zero.
         */
        private fun onProgressResponse(
            center: DataCenter,
            type: Int,
            progress: DramaProgress,
            onUnchanged: Callback2<in String, Unit>?,
            onCount: Callback2<in Int, Unit>?,
            response: JSONObject?
        ) {
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // count is what onCount receives; the two following ints update current and total
                // tickets before any callback is posted.
                val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                center.saveTicketCounts(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                // -1 is the "absent" default; saveSelectItem ignores it, so a reply without this
                // field keeps the user's chosen withdraw config.
                center.saveSelectItem(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val record = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo.UserStatistics::class.java
                    )
                    // For type 2 the new statistics are compared with currentPage before
                    // saveRecord below replaces it; swapping those two steps would make the totals
                    // always equal. An unchanged totalAddTicketTimes gives onUnchanged the status
                    // text, otherwise onCount gets count. If currentPage is null nothing is
                    // delivered.
                    if (type == 2) {
                        val current = center.currentPage
                        if (current != null) {
                            if (current.totalAddTicketTimes == record.totalAddTicketTimes) {
                                ThreadUtils2.postToMain { deliverStatusText(onUnchanged) }
                            } else {
                                ThreadUtils2.postToMain { notifyIndex(onCount, count) }
                            }
                        }
                    } else {
                        ThreadUtils2.postToMain { deliverCount(onCount, count) }
                    }
                    center.saveRecord(
                        record,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                center.saveList(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo.ViewDrama::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.applyLevelItems(progress, false)
            } else {
                ThreadUtils2.postToMain { deliverNoticeText(onUnchanged) }
                // Example: 3 tickets become 2; 0 would become -1 and is clamped to 0. The total is
                // written back unchanged.
                val remaining = center.currentTicketCount - 1
                center.saveTicketCounts(if (remaining >= 0) remaining else 0, center.totalTicketCount)
            }
        }

        /**
         * Lambda overload of the Callback2 version above; Kotlin picks it by the callback's
         * parameter type. Any error gives the caller null.
         */
        private fun dispatchFailure(callback: (Any?) -> Unit, e: Throwable) {
            ThreadUtils2.postToMain { callback(null) }
        }

        /**
         * Logs and hands over a fresh empty list, so callers never see null on this path.
         */
        private fun dispatchEmptyList(callback: (Any?) -> Unit) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback(ArrayList<Any>())
        }

        private fun dispatchItem(callback: (Any?) -> Unit, group: RedpackGroup) {
            callback(group)
        }

        /**
         * Passes only globalUnlockEpisode out of the unlock config; per-drama special unlock
         * entries are not included.
         */
        private fun notifyDetail(callback: (Int) -> Unit, data: UserInfo.ConfigInfo.UnlockConfig) {
            callback(data.globalUnlockEpisode)
        }

        private fun notifyIndex(callback: ((Int) -> Unit)?, index: Int) {
            callback?.invoke(index)
        }
        private const val REQUEST_TIMEOUT = 30000L
        const val DEFAULT_COUNT = 2
        private const val INVALID_TIME = Long.MIN_VALUE
        private const val CACHE_DURATION = 600000L

        private fun notifySuccess(callback: (Boolean) -> Unit) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback.invoke(true)
        }

        /**
         * The decoded texts in deliverStatusText, deliverNoticeText, deliverHintText and
         * deliverReplyText are fixed per function; callers pick one by which helper they call, and
         * a null callback is skipped.
         */
        private fun deliverStatusText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverNoDrama(callback: (DramaProgress?) -> Unit) {
            callback.invoke(null)
        }

        private fun deliverNoticeText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverHintText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverReplyText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Feeds one side of the zip in loadDramaList. It emits a single list and never calls
         * onComplete, so zip pairs exactly one provider result with one config flag. A null
         * provider result is emitted as an empty list; an empty id list is still passed to
         * fetchDrawAdsByIds.
         */
        private fun emitDramaDetails(dramaIds: List<String>, emitter: ObservableEmitter<List<CoverImage>>) {
            val ids = ArrayList<Long?>()
            for (dramaId in dramaIds) {
                // 非数字的剧集id直接跳过
                try {
                    ids.add(dramaId.toLong())
                } catch (e: Exception) {
                }
            }
            // AppContext.getContext() is used here while requestDramaItemsByCSJ uses
            // AppContext.get(); both calls go to the same drama provider from ComponentManager.
            ComponentManager.getInstance().getDramaProvider()
                .fetchDrawAdsByIds(AppContext.getContext(), ids) { list: List<CoverImage>? ->
                    if (list == null) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(ArrayList())
                    } else {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(list)
                    }
                }
        }

        /**
         * Goes through requestDramaItemsByCSJ, so a list fetched within timeout ms is reused
         * instead of asking the provider again.
         */
        private fun emitAllDramaItems(center: DataCenter, timeout: Long, emitter: ObservableEmitter<List<CoverImage>>) {
            center.requestDramaItemsByCSJ(timeout) { list ->
                emitter.onNext(list)
            }
        }

        /**
         * Emits the success flag of the config gate; buildMergeFunction turns false into an empty
         * list whatever the other source returned.
         */
        private fun emitDetailLoginStatus(center: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            center.requestIndexNeedConfig(timeout) { z ->
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                emitter.onNext(z)
            }
        }

        private fun deliverCount(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        private fun deliverDrama(callback: (DramaProgress?) -> Unit, drama: DramaProgress) {
            callback.invoke(drama)
        }

        /**
         * Same as emitDetailLoginStatus without the log lines; used by requestAllDramaList.
         */
        private fun emitLoginStatus(center: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            center.requestIndexNeedConfig(timeout) { z ->
                emitter.onNext(z)
            }
        }

        private fun deliverProfile(callback: ((UserProfile) -> Unit)?, profile: UserProfile) {
            callback?.invoke(profile)
        }

        private fun deliverAsset(callback: ((UserAsset) -> Unit)?, asset: UserAsset) {
            callback?.invoke(asset)
        }
        private const val THIRTY_SECONDS_MS = 30000L

        private const val maxTime = Long.MAX_VALUE

        private const val timeout = 1000 * 30L
        private const val THROTTLE_INTERVAL_MS = 30000L
        /**
         * Source type codes: PRIMARY is the fallback in dramaSourceType when the config gives
         * none; SECONDARY marks dramas with no server history (requestDramaListHistory) and is set
         * on items built in requestDramaDetailKS.
         */
        const val SOURCE_TYPE_PRIMARY = 1
        private const val MAX_END_TIME = Long.MAX_VALUE
        const val SOURCE_TYPE_SECONDARY = 2

        /**
         * Third way to the same lazy singleton.
         */
        private fun resolveInstance(): DataCenter {
            return dataCenter
        }
    }



    private var viewDramaDetails: List<UserInfo.ViewDrama>? = null
    private var cachedText: String? = null
    private var totalCount: Int? = null
    private var categoryList: List<CoverImage>? = null
    private var currentProgress: DramaProgress? = null
    private var currentIndex: Int? = null
    private var currentLevel: Int = 0
    /**
     * Values below are filled from the user-state reply in populateAndSaveData or from cached
     * JSON; many have twins that only some methods read, so check which field a method uses before
     * changing it.
     */
    private var configInfo: UserInfo.ConfigInfo? = null
    var ksProvider: ContentPage? = null
    private var isReady = false
    private var firstUnlockAwardStatus: Int? = null
    private var awards: List<UserInfo.DailyTask>? = null
    private var userStatistics: UserInfo.UserStatistics? = null
    private var userLevel: Int = 0
    private var lastRecordTime: Long = 0L
    private var memberInfo: UserInfo.MemberInfo? = null
    private var adStat: UserInfo.UserStatistics? = null
    private var pageIndex: Int = 0
    private var totalMovieTicket: Int = 0
    private var lastProgress: DramaProgress? = null
    private var switchState: Boolean? = null

    /**
     * Runs once, on first access to the singleton: writes a decoded key/value pair to JsonCache
     * before any request is made.
     */
    init {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        JsonCache.save(json)
    }

    /**
     * Set only after a successful state load, from SystemClock.elapsedRealtime(), so deep sleep
     * still counts and wall-clock changes do not move it.
     */
    private var lastUpdateTime: Long = MIN_TIMESTAMP
    /**
     * True while one reportUserState request is running; compareAndSet lets exactly one caller
     * start it.
     */
    private val requesting = AtomicBoolean(false)

    /**
     * Callers waiting on the running state load; they are notified with its success flag and then
     * cleared.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<Callback2<Boolean, Unit>>()
    /**
     * -1 until the first provider fetch ends, which makes isRecentFetch false until then.
     */
    private var lastItemsFetchTime: Long = -1L
    private val fetchingItems = AtomicBoolean(false)
    /**
     * Callbacks waiting for the running provider fetch; entries are invoked with the fetched list
     * and then cleared.
     */
    private val itemCallbacks = CopyOnWriteArrayList<((List<CoverImage>) -> Unit)?>()
    private var pageNo: Int = 1

    /**
     * Central gate: timestamp is the largest accepted age in milliseconds of the last successful
     * load. Example: last success 5 s ago with timestamp 30000 answers true without any network
     * call; timestamp -1 never passes, so it always loads; MAX_TIME passes after any successful
     * load. A cached answer is always true; a new load answers with its own success flag.
     */
    internal fun requestIndexNeedConfig(timestamp: Long = MAX_TIME, onConfigReady: (Boolean) -> Unit) {
        val tag = TAG
        LogUtils.d(
            tag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        LogUtils.d(
            tag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // The fresh-data path still goes through postToMain, so callers are answered
        // asynchronously either way.
        if (isStateCacheValid(timestamp)) {
            ThreadUtils2.postToMain { notifySuccess(onConfigReady) }
            return
        }

        // Only the caller that flips false to true starts the request; the others are routed to
        // runOrQueue so they share its result instead of starting a second one.
        if (requesting.compareAndSet(false, true)) {
            LogUtils.d(
                tag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            LogUtils.d(
                tag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The starter's own callback is queued before requestDrama, so the single flush below
            // covers it together with any later arrivals.
            pendingCallbacks.add(onConfigReady)
            requestDrama(true) { success ->
                if (success) {
                    // Only success moves lastUpdateTime; after a failure the old time stays, so
                    // the next call retries unless the older data is still within its max age.
                    lastUpdateTime = SystemClock.elapsedRealtime()
                }

                ThreadUtils2.runOnMain({
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // Each waiting callback gets its own postToMain; the queue is cleared and the
                    // flag reset only after that, so a call arriving afterwards starts a fresh
                    // load.
                    pendingCallbacks.forEach { callback ->
                        callback?.let {
                            ThreadUtils2.postToMain{
                                it.invoke(success)
                            }
                        }
                    }
                    pendingCallbacks.clear()
                    requesting.set(false)
                }, true)
            }
        } else {
            LogUtils.d(
                tag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // A request is already running: handled on the main thread
            ThreadUtils2.runOnMain({ runOrQueue(this, onConfigReady) }, true)
        }
    }

    /**
     * Same single-flight pattern as requestIndexNeedConfig, for the provider's drama list: a list
     * fetched within timestamp ms is reused, one fetch runs at a time and other callers wait in
     * itemCallbacks.
     */
    private fun requestDramaItemsByCSJ(timestamp: Long, onItemsReady: (List<CoverImage>) -> Unit) {
        val cached = categoryList
        if (cached != null && isRecentFetch(timestamp)) {
            ThreadUtils2.postToMain { onItemsReady(cached) }
            return
        }

        if (fetchingItems.compareAndSet(false, true)) {
            itemCallbacks.add(onItemsReady)
            ComponentManager.getInstance().getDramaProvider()
                .fetchDrawList(AppContext.get()) { result: List<CoverImage>? ->
                    val list = result ?: ArrayList()
                    // categoryList, lastItemsFetchTime, the flush and the flag reset all happen in
                    // one posted block, in that order, so queued callers see the new list.
                    ThreadUtils2.postToMain {
                        categoryList = list
                        lastItemsFetchTime = SystemClock.elapsedRealtime()
                        itemCallbacks.forEach { callback ->
                            callback?.let { it(list) }
                        }
                        itemCallbacks.clear()
                        fetchingItems.set(false)
                    }
                }

        } else {
            // Lost the race: requestOrQueue either answers from the stored list or queues the
            // callback for the running fetch.
            ThreadUtils2.postToMain { requestOrQueue(onItemsReady) }
        }
    }


    // region Состояние

    private val loading = AtomicBoolean(false)

    /**
     * Watch history from the state reply; saveList replaces it wholesale, while the ViewDrama
     * saveRecord overload replaces one entry by id.
     */
    private var cachedDramaList: MutableList<UserInfo.ViewDrama>? = null

    /**
     * 10 * 60 * 1000 * 1 = 600000 ms, ten minutes.
     */
    private var cacheDuration: Long = 10 * 60 * 1000 * 1

    /**
     * 当前的字段mode
     */
    private var currentKey: String? = null

    /**
     * Holds withdrawGuide, from the state reply or from the cache in needShowNewUserRedPocket and
     * getWithdrawGuideTest.
     */
    private var count: Int = 0
    private var withdrawInfoList: MutableList<UserInfo.WithdrawInfo>? = null
    private var userViewOrder: Int = 0
    private var pendingRequests: Int = 0

    /**
     * Replaces one watch-history entry in memory and in the cache. In memory, the first ViewDrama
     * with the same id is replaced; with no match the list is unchanged. In the cache, the array
     * entry whose decoded field equals that of json is replaced and the object is written back;
     * with no match or no cached string nothing is written, and parse errors are swallowed.
     */
    @Throws(JSONException::class)
    private fun saveRecord(record: UserInfo.ViewDrama?, json: JSONObject?) {
        if (record == null) return

        // Обновить кэш
        var matchedIndex = -1
        cachedDramaList?.forEachIndexed { i, item ->
            if (matchedIndex == -1 && record.id == item.id) {
                matchedIndex = i
                // Only ends this lambda call; the matchedIndex == -1 check above is what keeps the
                // first match.
                return@forEachIndexed
            }
        }
        if (matchedIndex != -1) {
            cachedDramaList?.set(matchedIndex, record)
        }

        json?.let {
            val jsonPost = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            }
            val cacheKeyJSon = JsonCache.read(jsonPost)
            cacheKeyJSon?.let { dataString ->
                try {
                    val dataJson = JSONObject(dataString)
                    val array = dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(),byteArrayOf()))

                    var dataIndex = -1
                    array?.let {
                        for (i in 0 until it.length()) {
                            val arrayJson = it.getJSONObject(i)
                            val d1 = json.optString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                            val d2 = arrayJson.optString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                            if (d1 == d2) {
                                dataIndex = i
                                break
                            }
                        }
                    }
                    if (dataIndex != -1) {
                        array?.put(dataIndex, json)
                        dataJson.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), array)

                        val jsonCache = JSONObject().apply {
                            put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                            put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), dataJson)
                        }
                        JsonCache.write(jsonCache)
                    }

                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Example: a fetch ending at elapsed 100000 and a max age of 30000 is still recent at 130000
     * (30000 <= 30000) and stale at 130001.
     */
    private fun isRecentFetch(maxAgeMs: Long): Boolean {
        return lastItemsFetchTime > 0 && SystemClock.elapsedRealtime() - lastItemsFetchTime <= maxAgeMs
    }

    /**
     * Delegates to requestIndexNeedConfig with the same max age; it does not look at
     * lastItemsFetchTime.
     */
    private fun checkRecentFetch(maxAgeMs: Long = MAX_TIME, callback: Callback2<Boolean, Unit>) {
        requestIndexNeedConfig(maxAgeMs, callback)
    }

    // endregion



    /**
     * 影视剧项目配置信息
     */
    private var config: UserInfo.ConfigInfo? = null

    /**
     * Holds the reply's memberInfo; isMemberUser and checkHasPrivate report membership as this
     * being non-null, and getCarouselDramas reads its carousel list.
     */
    private var carouselDramas: UserInfo.MemberInfo? = null

    private var totalTicketCount: Int = 0

    /**
     * Balance info; loadCachedLotteryInfo replaces it from the cache on every call, and
     * updateBalance and saveSelectItem change it in place.
     */
    private var userInfo: UserInfo.BalanceInfo? = null
    /**
     * Statistics from the state reply; onProgressResponse compares against it before saveRecord
     * replaces it.
     */
    private var currentPage: UserInfo.UserStatistics? = null

    private var withdrawInfos: List<UserInfo.WithdrawInfo>? = null

    private var newUser: Boolean? = null

    private var userExp: Long = 0

    private var currentTicketCount: Int = 0

    /**
     * Kept from the first successful load only; later loads do not overwrite it.
     */
    private var cachedSourceType: Int? = null

    private var withdrawGuide: Int = 0

    private val statusListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastFalseTime: Long = 0

    /**
     * 领取奖励接口的成功回调：解析结果并在主线程通知调用方。
     */
    private fun onReceiveAwardResponse(onSuccess: (UserAsset) -> Unit, onFailure: (String?) -> Unit, response: JSONObject?) {
        // Instance variant of onAwardResponse: it writes userLevel onto the bean, saves no exp or
        // level, and reports failure as null instead of a status text.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (!data.isNullOrEmpty()) {
            val receiveAwardBean = JSON.parseObject(data, UserAsset::class.java)
            updateBalance(receiveAwardBean.balance, receiveAwardBean.totalBalance)
            receiveAwardBean.userLevel = userLevel
            dealShowBalance(receiveAwardBean.awardBalance.toString()) { text: String ->
                receiveAwardBean.showBalance = text
            }
            dealShowBalance(receiveAwardBean.balance.toString()) { text: String ->
                receiveAwardBean.awardName = text
            }
            userMode { status: String? ->
                if (startsWithPrefix(status)) {
                    DramaCommonWebView.floatWindow.onResume()
                }
            }
            ThreadUtils2.postToMain { onSuccess(receiveAwardBean) }
        } else {
            ThreadUtils2.postToMain { onFailure(null) }
        }
    }

    /**
     * 领取奖励接口的失败回调。
     */
    private fun onReceiveAwardError(onFailure: (String?) -> Unit, error: VolleyError?) {
        ThreadUtils2.postToMain { onFailure(null) }
    }

    /**
     * 统一的内部数据填充、回调和缓存方法。
     */
    private fun populateAndSaveData(onResult: (Boolean) -> Unit, isNetworkRequest: Boolean, response: JSONObject?) {
        // Fills the state from one reportUserState reply and caches the raw data. The steps run in
        // order: parse, copy fields, sync server time, then save the raw JSON, and only then
        // onResult(true); any missing data or null bean gives onResult(false) and leaves every
        // field as it was.
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val json = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (json != null) {
            val data = JSON.parseObject(json, UserInfo::class.java)
            if (data != null) {
                if (isNetworkRequest) {
                    // Config is copied only when the reply comes from a refresh request;
                    // requestIndexNeedConfig always passes true.
                    config = data.configInfo
                }
                if (cachedSourceType == null) {
                    cachedSourceType = data.dramaSourceType
                }
                currentKey = data.userMode
                rewardType = data.lotteryAndLevelWithdrawVersion
                newUser = data.newUser
                userInfo = data.balanceInfo
                currentTicketCount = data.currMovieTicket
                totalTicketCount = data.totalMovieTicket
                currentPage = data.userStatisticalData
                cachedDramaList = data.viewDramaDetails
                withdrawInfos = data.withdrawInfos
                userViewOrder = data.viewOrder
                carouselDramas = data.memberInfo
                userLevel = data.userLevel
                userExp = data.userExp
                firstUnlockAwardStatus = data.firstUnlockAwardStatus
                val user = UserUtil
                // The new-user flag in UserUtil is set once; later replies do not change it.
                if (user.getNewUserFlag() == null) {
                    user.setNewUserFlag(data.newUser)
                }
                count = data.withdrawGuide

                // Server time is synced from every successful reply, so
                // ServerTimeManager.getCurrentTime in memberUserWhetherItWorks follows the latest
                // load.
                ServerTimeManager.getInstance().syncServerTime(data.currTime)
                val root = JSONObject()
                root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Stores the untouched data string rather than the bean, so the cache keeps fields
                // the UserInfo class does not map.
                val data1 = JSONObject(json)
                root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data1)
                JsonCache.save(root)
                onResult(true)
                return
            }
        }
        onResult(false)
    }


    /**
     * Converts an amount by the user's withdraw ratio when the mode needs it, else only formats
     * it. Example: withdrawRatio 50 and "1.2" give a ratio of about 0.5 and a quotient of about
     * 2.4 at scale 4, which is then formatted. BigDecimal(0.01) holds the exact binary value of
     * the double, so ratioStr carries a long tail of digits.
     */
    internal fun calculateCashOutAmount(userLevelsClassify: UserInfo.BalanceInfo, advancedCashVal: String): String {
        var result = ""
        currentKey?.let { key ->
            // 检查当前模式是否需要按提现比例计算
            if (key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // With no configId, or no ratio config with that id, the method falls through to
                // plain formatting.
                userLevelsClassify.userWithdrawInfo?.configId?.let { configId ->
                    // 记录关键参数
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + advancedCashVal)

                    // 遍历比例列表查找匹配项
                    userLevelsClassify.withdrawBalanceRatioConfigs?.forEach { item ->
                        if (item != null && item.configId == configId) {
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item)
                            // 计算实际提现比例
                            val ratioStr = BigDecimal(item.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioStr)
                            // 计算提现金额
                            val _d = DecimalCalculator.divideString(advancedCashVal, ratioStr, 4).toString()
                            result = DecimalCalculator.formatString(_d)
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + _d)
                            // forEach is inline, so this return leaves calculateCashOutAmount
                            // itself; the first matching config wins.
                            return result
                        }
                    }
                }
            }
        }

        // 默认返回标准格式化结果
        result = DecimalCalculator.formatString(advancedCashVal)
        return result

    }

    /**
     * 按匹配的提现比例配置换算展示金额。
     *
     * @param info 用户钱包信息，包含提现配置关联的 configId。
     * @param input 待换算的金额字符串。
     * @return 换算并格式化后的金额；未命中配置时返回原值。
     */
    internal fun applyUserDiscount(info: UserInfo.BalanceInfo, input: String): String {
        // Each early return gives the input string back unformatted. Steps: raise the price to a
        // floor of minEcpm divided by a decoded divisor, multiply by cashbackRatio/100 at scale 4
        // HALF_UP, cap at maxBalanceAward, divide by withdrawRatio/100 at scale 4 HALF_UP, then
        // format. Example: price 2, cashback 30, withdraw 50, inside both limits: 2 × 0.3 =
        // 0.6000, 0.6000 / 0.5 = 1.2000.
        var price = input
        val currentKey = currentKey ?: return price
        if (!currentKey.contains(decode(byteArrayOf(), byteArrayOf()))) {
            return price
        }
        val configId = info.userWithdrawInfo?.configId ?: return price
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + configId)
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + price)
        val list = info.withdrawBalanceRatioConfigs ?: return price
        // configId is matched against entries that may be null; it?.configId makes null entries
        // never match.
        val item = list.firstOrNull {
            it?.configId == configId
        } ?: return price
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + item)
        var withdrawBalanceRatioConfig = item
        val cashbackRatio = BigDecimal(withdrawBalanceRatioConfig.cashbackRatio)
        val profitRatio = cashbackRatio.multiply(BigDecimal(0.01))
        val withdrawRatio = BigDecimal(withdrawBalanceRatioConfig.withdrawRatio)
        val withdrawRatioPercent = withdrawRatio.multiply(BigDecimal(0.01))
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + profitRatio)
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + withdrawRatioPercent)
        // The local config shadows the field; no floor is applied when config has not been loaded.
        val config = config
        // 金额不低于配置的最低值
        if (config != null) {
            val minPrice = DecimalCalculator.divideStringDefault(config.minEcpm,
                decode(byteArrayOf(), byteArrayOf())
            )
            if (!DecimalCalculator.isGreaterThan(price, minPrice)) {
                price = minPrice
            }
        }
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + price)
        // setScale(4, HALF_UP) drops the tiny excess from BigDecimal(0.01), so 2 × 0.30 gives
        // 0.6000 exactly.
        var priceStr = BigDecimal(price).multiply(profitRatio).setScale(4, RoundingMode.HALF_UP).toString()
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + priceStr)
        // 金额不超过配置的上限
        val maxConfig = this.config
        if (maxConfig != null && DecimalCalculator.isGreaterThan(priceStr, maxConfig.maxBalanceAward)) {
            priceStr = maxConfig.maxBalanceAward
        }
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + priceStr)
        // A withdrawRatio of 0 makes this divide throw ArithmeticException.
        val bigDecimal = BigDecimal(priceStr).divide(withdrawRatioPercent, 4, RoundingMode.HALF_UP)
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + bigDecimal)
        return DecimalCalculator.formatString(bigDecimal.toString())
    }

    /**
     * 更新余额及展示金额，并写回缓存。
     *
     * @param balance 新的余额。
     * @param totalBalance 未使用。
     */
    private fun updateBalance(balance: Double?, totalBalance: Double?) {
        // Rewrites the wallet part of the cached state: it reads the cached object, updates
        // balance and showBalance in memory and in the wallet sub-object, then writes the whole
        // object back. With a null balance or no userInfo the object is written back unchanged.
        val cacheKey = JSONObject()
        cacheKey.put(decode(byteArrayOf(), byteArrayOf()), decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        //从缓存读取钱包数据
        val cacheJSONObject = JSONObject(JsonCache.read(cacheKey))
        val walletJson = cacheJSONObject.optJSONObject(
            decode(byteArrayOf(), byteArrayOf())
        )
        userInfo?.let { info ->
            if (balance != null) {
                info.balance = balance
                walletJson?.put(decode(byteArrayOf(), byteArrayOf()), info.balance)
                // showBalance is recomputed from the new balance with calculateCashOutAmount, so
                // it follows the current mode and withdraw ratio.
                info.showBalance = calculateCashOutAmount(info, balance.toString())
                walletJson?.put(decode(byteArrayOf(), byteArrayOf()), info.showBalance)
            }
        }
        //保存本地用户钱包数据
        cacheJSONObject.put(decode(byteArrayOf(), byteArrayOf()), walletJson)
        JsonCache.write(JSONObject().also {
            it.put(decode(byteArrayOf(), byteArrayOf()), decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            it.put(decode(byteArrayOf(), byteArrayOf()), cacheJSONObject)
        })
    }

    /**
     * 更新两个计数字段并写入缓存。
     */
    private fun saveTicketCounts(currentTicketCount: Int, totalTicketCount: Int) {
        // Fields change even when the cache has no string yet; the cache copy is updated only when
        // a cached string exists, and parse errors are swallowed.
        this.currentTicketCount = currentTicketCount
        this.totalTicketCount = totalTicketCount
        val cacheKey = JSONObject()
        cacheKey.put(decode(byteArrayOf(), byteArrayOf()), decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        val cached = JsonCache.read(cacheKey)
        if (cached != null) {
            try {
                val cachedJson = JSONObject(cached)
                cachedJson.put(decode(byteArrayOf(), byteArrayOf()), this.currentTicketCount)
                cachedJson.put(decode(byteArrayOf(), byteArrayOf()), totalTicketCount)
                //保存到缓存
                JsonCache.write(JSONObject().also {
                    it.put(decode(byteArrayOf(), byteArrayOf()), decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ))
                    it.put(decode(byteArrayOf(), byteArrayOf()), cachedJson)
                })
            } catch (unused: Exception) {
            }
        }
    }


    private val listCallbacks: CopyOnWriteArrayList<Callback2<List<CoverImage>, Unit>> =
        CopyOnWriteArrayList<Callback2<List<CoverImage>, Unit>>()

    private val stateCallbacks: CopyOnWriteArrayList<Callback2<Boolean, Unit>> =
        CopyOnWriteArrayList<Callback2<Boolean, Unit>>()

    private var pendingCode: Int? = null

    private var unlockDramaList: List<UserInfo.WithdrawInfo>? = null

    /**
     * Besides reporting the error text, takes one ticket off the local count, clamped at 0, the
     * same as a data-less progress reply.
     */
    private fun onLoadError(callback: Callback2<String, Unit>?, e: VolleyError?) {
        ThreadUtils2.postToMain {
            callback.let {
                notifyErrorIfPresent(it)
            }
        }
        val index = currentTicketCount - 1
        saveTicketCounts(if (index < 0) 0 else index, totalTicketCount)
    }

    private fun notifyFailure(callback: Callback2<Boolean, Unit>, e: VolleyError?) {
        callback.invoke(false)
    }

    private fun notifyErrorIfPresent(callback: Callback2<String, Unit>?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * refresh is passed both to reportUserState and to populateAndSaveData as isNetworkRequest, so
     * only refresh loads copy the config; a VolleyError becomes false.
     */
    private fun requestDrama(
        refresh: Boolean, callback: Callback2<Boolean, Unit>
    ) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DramaNetModel.getInstance().reportUserState(
            refresh,
            {
                populateAndSaveData(callback, refresh, it)
            },
            {
                notifyFailure(callback, it)
            })
    }

    /**
     * Both a null result and a parse exception end in callback(null), so callers cannot tell them
     * apart.
     */
    private fun onRecommendResponse(callback: Callback2<RecommendList?, Unit>, result: JSONObject?) {
        if (result != null) {
            val json = result.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val recommendList = JSON.parseObject(json, RecommendList::class.java)
                ThreadUtils2.postToMain { callback.invoke(recommendList) }
                return
            } catch (e: Exception) {
            }
        }
        // 无数据或解析失败
        ThreadUtils2.postToMain { callback.invoke(null) }
    }

    /**
     * Both lists load independently with MAX_TIME, so each callback fires on its own; a missing
     * list never calls its callback, and a missing data string or null parse calls neither.
     * loadDramaList passes its error argument here as secondCallback, so that argument receives
     * guessYouLikeList.
     */
    private fun onDramaIdsResponse(
        firstCallback: (List<DramaProgress>) -> Unit,
        secondCallback: (List<DramaProgress>) -> Unit,
        result: JSONObject?
    ) {
        val json = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (json != null) {
            JSON.parseObject(json, RecommendList::class.java)?.let { group ->
                group.allSeeList?.let { loadDramaList(it, MAX_TIME, firstCallback) }
                group.guessYouLikeList?.let { loadDramaList(it, MAX_TIME, secondCallback) }
            }
        }
    }

    /**
     * Posts twice: once here and again inside dispatchList.
     */
    private fun onListLoaded(callback: Callback2<List<CoverImage>?, Unit>, list: List<CoverImage>?) {
        ThreadUtils2.postToMain { dispatchList(list, callback) }
    }

    /**
     * 距上次更新未超过 duration 时视为有效
     */
    private fun isStateCacheValid(duration: Long): Boolean {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Example: last success at elapsed 10000, now 40000: a duration of 30000 is valid, 29999
        // is not. lastUpdateTime must be positive, so nothing counts as valid before the first
        // success.
        if (lastUpdateTime > 0L && SystemClock.elapsedRealtime() - lastUpdateTime <= duration) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return true
        }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    /**
     * 过滤已选剧集，再按特殊位置配置重新插入
     */
    private fun mergeAndSort(
        selectedIds: MutableList<String>,
        type: Int,
        key: String?,
        list: List<UserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        progress: List<DramaProgress>
    ): List<DramaProgress> {
        val unselectedList = mutableListOf<DramaProgress>()

        if (type == 0) {
            progress.forEach {
                // gzType is written on the shared input items before copying; with several types
                // over one list, each copy keeps the type it was copied under.
                it.gzType = type
                if (!selectedIds.contains(it.gzdpDrama.dramaId.toString())) {
                    unselectedList.add(DramaProgress.copyOf(it))
                }
            }
        } else {
            progress.forEach {
                it.gzType = type
                if (it.gzdpDrama.type == key && !selectedIds.contains(it.gzdpDrama.dramaId.toString())) {
                    unselectedList.add(DramaProgress.copyOf(it))
                }
            }
        }

        val includesIds = mutableListOf<DramaProgress>()
        val myMap: HashMap<Int, DramaProgress> = HashMap()
        unselectedList.forEachIndexed { _, item ->
            list?.forEach {
                if (it != null && it.id == item.gzdpDrama.dramaId.toString()) {
                    includesIds.add(item)
                    // Two configs with the same idx keep only the later drama in myMap, while both
                    // are removed from the list, so the earlier one drops out.
                    myMap[it.idx] = item
                }
            }
        }
        unselectedList.removeAll(includesIds)

        val map = sortedSetOf<Int>()
        map.addAll(myMap.keys)
        map.forEach { size ->
            val myProgress = myMap.get(size)
            myProgress?.let { progress ->
                if (unselectedList.size <= size) {
                    unselectedList.add(progress)
                } else {
                    // An idx of 0 or below is inserted only when the list is empty at that point
                    // (size <= idx); otherwise the pinned drama is dropped.
                    if (size > 0) {
                        unselectedList.add(size - 1, progress)
                    }
                }
            }
        }
        return unselectedList
    }

    /**
     * Zip combiner: a false config flag yields an empty list whatever items arrived. Otherwise
     * each CoverImage becomes a new DramaProgress with history from applyLevelItems, an unlock
     * index (first special unlock entry for the drama id, else the global one) and heat values
     * from the type configs.
     */
    private fun buildMergeFunction(): BiFunction<List<CoverImage>, Boolean, List<DramaProgress>> =
        BiFunction { max, list ->
            if (list) {
                max.map { drama ->
                    DramaProgress().apply {
                        this.gzdpDrama = drama
                        applyLevelItems(this, false)
                        //处理权益信息
                        val configInfo = config
                        configInfo?.let { config ->
                            config.unlockEpisodeConfigInfo?.let unlock@{ unlockConfig ->
                                unlockConfig.specialUnlockConfigs?.forEach {
                                    if (it != null && drama.dramaId == it.id) {
                                        unlockIndex = it.idx
                                        // Leaves the let block, so the global episode assignment
                                        // below is skipped for dramas with a special entry.
                                        return@unlock
                                    }
                                }
                                //全局
                                unlockIndex = config.unlockEpisodeConfigInfo.globalUnlockEpisode
                            }
                            config.dramaTypeConfigs?.forEach { type ->
                                run match@{
                                    type.specialIdxConfigs?.forEach {
                                        if (it.id == gzdpDrama.dramaId.toString()) {
                                            heatType = it.heatType
                                            heatNum = it.heatNum
                                            // Only stops searching the current type; a later type
                                            // that also lists the drama overwrites heatType and
                                            // heatNum, so the last matching type wins.
                                            return@match
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            } else {
                ArrayList()
            }
        }

    /**
     * Answers at once only when a list is stored, no fetch is running and a fetch has ended;
     * otherwise the callback waits in itemCallbacks for the next flush.
     */
    private fun requestOrQueue(callback: Callback2<List<CoverImage>, Unit>) {
        val list = categoryList
        if (list != null && !fetchingItems.get() && isRecentFetch(MAX_TIME)) {
            ThreadUtils2.postToMain {
                callback.invoke(list)
            }
        } else {
            itemCallbacks.add(callback)
        }
    }
    private var remainingCount: Int = 0
    private var isLoading: Boolean = false
    private var rewardType: Int = 0
    private var initialized: Boolean = false
    private var level: Int = 0
    private var detail: UserInfo.ConfigInfo? = null
    private var summary: UserInfo.UserStatistics? = null
    private var enabled: Boolean? = null
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /**
     * Stores the array inside the existing cached object; with no cached string or a parse error
     * nothing is written.
     */
    private fun persistArray(data: JSONArray?) {
        if (data == null) {
            return
        }
        val key = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val value = JsonCache.read(key)
        if (value != null) {
            try {
                val valueObj = JSONObject(value)
                valueObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), valueObj)
                JsonCache.write(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the stored item itself, not a copy as findDramaById does, so changes to the result
     * change the list.
     */
    private fun findItem(dramaId: String?, list: List<DramaProgress>): DramaProgress? {
        list.forEach { gd ->
            if (gd.gzdpDrama.dramaId.toString() == dramaId) return gd
        }
        return null
    }

    /**
     * A null list leaves memory and cache untouched; a non-null list always replaces memory, and
     * the raw array is cached only when both it and a cached string exist.
     */
    private fun saveList(newList: List<UserInfo.ViewDrama>?, data: JSONArray?) {
        if (newList == null) { return }

        cachedDramaList = newList.toMutableList()
        if (data == null) { return }
        val key = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val value = JsonCache.read(key)
        if (value != null) {
            try {
                val valueObj = JSONObject(value)
                valueObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), valueObj)
                JsonCache.write(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same rule as saveList: null stats change nothing, otherwise currentPage is replaced and the
     * raw object is cached when both it and a cached string exist.
     */
    private fun saveRecord(newRecord: UserInfo.UserStatistics?, data: JSONObject?) {
        if(newRecord == null) { return }

        currentPage = newRecord
        val key = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val value = JsonCache.read(key)
        if (value != null && data != null) {
            try {
                val valueObj = JSONObject(value)
                valueObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), valueObj)
                JsonCache.write(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    // Combines two sources into one list, loaded off the main thread
    @SuppressLint("CheckResult")
    private fun loadDramaList(dramaIds: List<String>, time: Long, callback: (List<DramaProgress>) -> Unit) {
        // time is the config max age; requestDramaDetail passes -1, which always reloads the
        // state. subscribeOn(Schedulers.io()) runs both create blocks off the caller's thread; any
        // error becomes an empty list for the caller.
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val center = this
        Observable.zip(
            Observable.create<List<CoverImage>> { emitter -> emitDramaDetails(dramaIds, emitter) },
            Observable.create<Boolean> { emitter -> emitDetailLoginStatus(center, time, emitter) },
            buildMergeFunction()
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> onDramaListLoaded(callback, list) }, { e -> onDramaListFailed(callback, e) })
    }
    private var currentDrama: DramaProgress? = null


    /**
     * 合并剧集列表与状态请求的结果
     */
    @SuppressLint("CheckResult")
    private fun requestAllDramaList(timeout: Long, callback: (List<DramaProgress>) -> Unit) {
        // Like loadDramaList but over the provider's full list, reused if fetched within timeout
        // ms, and the config gate with the same max age.
        Observable.zip(
            Observable.create<List<CoverImage>> { emitter -> emitAllDramaItems(this, timeout, emitter) },
            Observable.create<Boolean> { emitter -> emitLoginStatus(this, timeout, emitter) },
            buildMergeFunction()
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> onDramaListLoaded(callback, list) }, { e -> onDramaListFailed(callback, e) })
    }

    /**
     * 按剧集id查找，返回找到项的副本
     */
    internal fun findDramaById(dramaId: String, list: List<DramaProgress>): DramaProgress? {
        // Returns a copy, so the caller may change it without touching the list.
        for (item in list) {
            if (item.gzdpDrama.dramaId.toString() == dramaId) {
                return DramaProgress.copyOf(item)
            }
        }
        return null
    }

    /**
     * 保存选择的档位
     * @param index
     */
    private fun saveSelectItem(index: Int) {
        // Stores the chosen withdraw config id and copies cashbackRatio and withdrawRatio from the
        // matching config into userWithdrawInfo, so calculateCashOutAmount and applyUserDiscount
        // use the new ratio. Nothing happens without userInfo or userWithdrawInfo. The whole
        // userInfo is then serialized into the cached object through JsonCache.get and put.
        if (index == -1) return
        //获取用户信息
        val balanceInfo = userInfo ?: return

        //设置提现信息
        if (balanceInfo.userWithdrawInfo != null) {
            balanceInfo.userWithdrawInfo.configId = index

            if (balanceInfo.withdrawBalanceRatioConfigs != null) {
                balanceInfo.withdrawBalanceRatioConfigs.forEachIndexed { ind, balanceRatioConfig ->
                    if (balanceRatioConfig != null && index == balanceRatioConfig.configId) {
                        val withdrawInfo = balanceInfo.userWithdrawInfo
                        withdrawInfo.cashbackRatio = balanceRatioConfig.cashbackRatio
                        withdrawInfo.withdrawRatio = balanceRatioConfig.withdrawRatio
                    }
                }
            }

            // 读取已缓存的数据，写入最新的用户信息后再保存
            val json1 = JSONObject()
            json1.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val jsonString1 = JsonCache.get(json1)

            if (jsonString1 != null) {
                try {
                    val parsedObject = JSONObject(jsonString1)
                    parsedObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))

                    val json2 = JSONObject()
                    json2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    json2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), parsedObject)
                    JsonCache.put(json2)
                } catch (e: Exception) {
                }
            }
        }
    }
    private var cachedUserInfo: DramaProgress? = null



    /**
     * Uses the default MAX_TIME, so any earlier successful load is enough; the callback runs
     * whatever the load flag says, but only when currentPage is set.
     */
    fun requestUserStatisticalData(callback: Callback2<in UserInfo.UserStatistics, kotlin.Unit>) {
        requestIndexNeedConfig {
            ThreadUtils2.postToMain {
                currentPage?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * 根据后台下发的字段 firstUnlockAwardStatus 决定是否弹新用户提现红包。
     * 值为1时弹新用户提现红包
     */
    fun needShowNewUserRedPocket(callback: BinaryFunction<in Boolean, in Int, kotlin.Unit>) {
        // The cached status and withdrawGuide overwrite the fields first, so the answer comes from
        // the cache when one is stored. Only status 1 gives true, and count (withdrawGuide) is
        // passed along. With no status in memory or cache the config is loaded; if it is still
        // null after that, no callback is made.
        val josnObject = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val json = JsonCache.read(josnObject)
        json?.let {
            try {
                val userInfo = JSON.parseObject(json, UserInfo::class.java)
                userInfo?.let {
                    firstUnlockAwardStatus = it.firstUnlockAwardStatus
                    count = it.withdrawGuide
                }
            } catch (e: Exception) {

            }
        }

        firstUnlockAwardStatus?.let {
            if (it == 1) {
                callback.invoke(true, count)
            } else {
                callback.invoke(false, count)
            }
            return
        }



        requestIndexNeedConfig(MAX_TIME, {
            this.firstUnlockAwardStatus?.let {
                if (it == 1) {
                    callback.invoke(true, count)
                } else {
                    callback.invoke(false, count)
                }
            }
        })
    }

    /**
     * 检测是否有观看权限
     */
    fun checkMemberAccess(callback: Callback2<in Boolean, kotlin.Unit>?) {
        // MAX_TIME: any earlier successful load is used as it is.
        memberUserWhetherItWorks(MAX_TIME, callback)
    }




    /**
     * Reports a watch record and handles the reply in onProgressResponse; note the order in which
     * pageSize, onError and onSuccess are passed there. A network error reports the error text and
     * takes one ticket off locally.
     */
    fun fetchDramaList(
        userInfo: DramaProgress,
        pageindex: Long,
        index: Int,
        pageSize: Int,
        extra: String,
        secret: String,
        appId: Int,
        onSuccess: Callback2<in Int, Unit>?,
        onError: Callback2<in String, Unit>?
    ) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageindex + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageSize)
        DramaNetModel.getInstance().submitRecord(pageindex, index, pageSize, extra, secret, appId, {
            onProgressResponse(this, pageSize, userInfo, onError, onSuccess, it)
        }, {
            onLoadError(onError, it)
        })
    }


    /**
     * Answers at once from a loaded config; otherwise after the gate, and not at all if the config
     * is still missing.
     */
    fun getEpisodeBalanceAward(callback: Callback2<in Double, kotlin.Unit>) {
        config?.let {
            callback.invoke(it.episodeBalanceAward)
            return
        }
        requestIndexNeedConfig {
            config?.let {
                callback.invoke(it.episodeBalanceAward)
            }
        }
    }



    /**
     * 获取当前最大的提现信息
     */
    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfile,
        withdrawInfo: Callback2<UserInfo.WithdrawInfo?, kotlin.Unit>
    ) {
        // MaxWithdrawLookup gets the exp and level once the config gate has answered.
        requestIndexNeedConfig(MAX_TIME) {
            getUserExpAndLevel(MaxWithdrawLookup(this, withdrawInfo, movieTicketBalanceBean))
        }
    }


    /**
     * A cached mode answers on the caller's thread right away; otherwise after the gate, with null
     * if the load gave no mode.
     */
    fun userMode(callback: Callback2<in String?, kotlin.Unit>) {
        currentKey?.let {
            callback.invoke(it)
            return
        }
        requestIndexNeedConfig {
            currentKey?.let {
                callback.invoke(it)
            } ?: run {
                callback.invoke(null)
            }
        }
    }





    /**
     * 全局广告奖励券数量
     */
    fun getGlobalAdAwardTicket(callback: Callback2<in Int, kotlin.Unit>) {
        config?.let {
            callback.invoke(it.globalAdAwardTicket)
            return
        }
        requestIndexNeedConfig {
            config?.let {
                callback.invoke(it.globalAdAwardTicket)
            }
        }
    }

    /**
     * 设置当前在使用的剧
     */
    fun setCurrentDrama(dramaProgress: DramaProgress?) {
        // Kept apart from currentDrama: getCurrentDrama reads this field, while setCurrentUser,
        // getCurrentDrama2, playDrama and scanRedPacketHistory use currentDrama.
        cachedUserInfo = dramaProgress
    }

    /**
     * 获取当前在使用的剧
     */
    fun getCurrentDrama(): DramaProgress? {
        return cachedUserInfo
    }

    /**
     * 用于判断当前用户是否有解锁权限
     */
    fun memberUserWhetherItWorks(expectTime: Long, callback: Callback2<in Boolean, kotlin.Unit>?) {
        // Without a config after the gate no callback is made. memberType 20 means access; 0 means
        // none. Any other type has access while the server time is below expireTime (server time
        // 5000 against expireTime 6000 gives true); otherwise false. isLoading records that the
        // last answer was access.
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        requestIndexNeedConfig(expectTime) {
            if (config != null) {
                val detail = carouselDramas
                detail?.userMemberInfo?.run {
                    if (memberType == 20) {
                        isLoading = true
                        ThreadUtils2.postToMain {
                            callback?.invoke(true)
                        }
                        return@requestIndexNeedConfig
                    }
                    if (memberType == 0) {
                        ThreadUtils2.postToMain {
                            callback?.invoke(false)
                        }
                        if (isLoading) {
                            // Drop from access to memberType 0: one reload is triggered if the
                            // last load is older than 1000 ms, and isLoading is cleared so it
                            // happens once.
                            refreshWithShortDelay { }
                            isLoading = false
                        }
                        return@requestIndexNeedConfig
                    }
                    //来判断当前时间是否小于 会员到期时间，如果小于，则有权限
                    expireTime.run {
                        if (ServerTimeManager.getInstance().getCurrentTime() < this) {
                            isLoading = true
                            ThreadUtils2.postToMain {
                                callback?.invoke(true)
                            }
                            return@requestIndexNeedConfig
                        }
                    }
                }
                ThreadUtils2.postToMain {
                    callback?.invoke(false)
                }
            }
        }
    }

    /**
     * Goes to searchDramas with a null price; pageindex, pageSize and appId are passed as type,
     * position and total.
     */
    fun getDramaTitle(
        pageindex: Int,
        pageSize: Int,
        appId: Int,
        callback: Callback2<in String?, kotlin.Unit>
    ) {
        searchDramas(pageindex, pageSize, appId, null, callback)
    }




    fun getMemberDetail(): UserInfo.MemberInfo.UserMemberInfo? {
        return carouselDramas?.userMemberInfo
    }

    fun searchDrama(
        query: String,
        callback: Callback2<in List<DramaProgress>, kotlin.Unit>
    ) {
        val list = mutableListOf<DramaProgress>()
        // TEN_MINUTES_MS * 3 = 1800000 ms: a drama list or state load from the last 30 minutes is
        // reused.
        requestAllDramaList(TEN_MINUTES_MS * 3, DramaSearchFilter(query, list, callback))
    }


    /**
     * Example: cached exp 120 plus 30 is saved as 150 with the level unchanged.
     */
    fun addUserExp(exp: Long, callback: Callback2<in Boolean, Unit>) {
        getUserExpAndLevel { currentExp, level ->
            saveUserState(currentExp + exp, level)
        }
    }

    fun loadDetail(item: DramaProgress, onSuccess: Callback2<in UserAsset, Unit>?, onError: Callback2<in String, Unit>?) {
         // The fetchFavorites reply goes through the award parser onAwardResponse; errors go
         // through onRequestError.
         DramaNetModel.getInstance().fetchFavorites(Response.Listener {
             onAwardResponse(this, onSuccess, onError, it)
         }, Response.ErrorListener {
             onRequestError(onError, it)
         })
     }

    /**
     * Null arguments keep their values; with both null nothing happens. Fields always update,
     * while the cache is rewritten only when a cached string exists, and parse errors are
     * swallowed.
     */
    fun saveUserState(time: Long? = null, id: Int? = null) {
        if (time == null && id == null) return
        if (time != null) userExp = time
        if (id != null) userLevel = id
        val key = JSONObject().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val result: String?  = JsonCache.load(key)
        if (result != null) {
            try {
                val json = JSONObject(result)
                if (time != null) {
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
                }
                if (id != null) {
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
                }
                val value = JSONObject().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                JsonCache.save(value)
            } catch (_ : Exception) {

            }
        }
    }

    fun getCurrentDrama2(): DramaProgress? {
        return currentDrama
    }

    fun requestDramaDetail(request: List<String>, callback: Callback2<in List<DramaProgress>, Unit>) {
        // -1 forces a state reload. An empty result returns before the callback; otherwise the
        // first drama becomes currentDrama when its id is one of those requested.
        loadDramaList(request, -1, RequestDramaDetailListCallback(request, this) {
            if (it.isNullOrEmpty()) return@RequestDramaDetailListCallback
            if (it.first().gzdpDrama.dramaId.toString() in request) {
                currentDrama = it.first()
            }

            callback.invoke(it)
        })
    }

    /**
     * Answers at once from a loaded config, else after the gate; no callback if the config is
     * still missing.
     */
    fun getNewUserRecommend(callback: Callback2<in List<UserInfo.ConfigInfo.RecommendDrama>, Unit> ) {
        val infoIn = config

        if (infoIn != null) {
            callback.invoke(infoIn.recommendDramaConfigs)
            return
        }

        requestIndexNeedConfig {
            val info = config
            if (info != null) {
                callback.invoke(info.recommendDramaConfigs)
            }
        }
    }


    fun dealShowBalance( text : String , callback:Callback2<in String, Unit>) {
        // A null value from BalanceValueCallback becomes an empty string, so the callback always
        // gets text.
        loadCachedLotteryInfo(BalanceValueCallback(text, Callback2 { callback.invoke(it ?: "") }, this))
    }

    /**
     * true when the mode starts with the decoded prefix; rewardType is passed in either case, even
     * before any load.
     */
    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: BinaryFunction<in Boolean, in Int, Unit>) {
        DataCenter.getInstance().userMode {  json ->
            if (startsWithPrefix(json)) {
                isLotteryAndLevelWithdraw.invoke(true, rewardType)
            } else {
                isLotteryAndLevelWithdraw.invoke(false, rewardType)
            }
        }
    }

    fun dealShowFanli(  text : String , callback:Callback2<in String, Unit>) {
        loadCachedLotteryInfo {
            // Only balanceBackState 1 calls back, with the text unchanged; any other state gives
            // no callback.
            val success = it?.balanceBackState == 1

            if (success) {
                callback.invoke(text)
            }
        }
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: Callback2<UserInfo.WithdrawInfo?, Unit> ) {
        // -1 always reloads the state before the withdraw lookup.
        requestIndexNeedConfig(-1) {
            getUserExpAndLevel(WithdrawInfoLookup(this, withdrawInfoFun))
        }

    }

    /**
     * withdrawGuide from the cache answers at once; otherwise the config is loaded and the held
     * count is passed on, even if that load failed.
     */
    fun getWithdrawGuideTest(cal: Callback2<in Int, Unit>) {
        val key = JSONObject().put(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
                StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        val result = JsonCache.load(key)
        if (result != null) {
            try {
                val data = JSON.parseObject(result, UserInfo::class.java)
                if (data != null) {
                    count = data.withdrawGuide
                    cal.invoke(count)

                    return
                }
            } catch (_: Exception) {
            }
        }

        requestIndexNeedConfig { changed ->
            cal.invoke(count)
        }
    }

    /**
     * Copies watch history onto item from the first ViewDrama with the same id and rebuilds
     * item.episodes, indexed from 1, as sorted Episode entries. Example: 5 episodes, unlockIndex 2
     * and an unlocked entry "4" leave 1, 2 and 4 unlocked and 3 and 5 locked. An entry that is not
     * a number, or an index outside the list, is skipped by its catch. Without a cached list
     * nothing changes.
     */
    fun applyLevelItems(item: DramaProgress, afterDealWatch : Boolean) {
        val find = cachedDramaList
        if (find == null) {
            return
        }

        find.forEachIndexed { index, viewDrama ->
            if (item.gzdpDrama.dramaId.toString() == viewDrama.id) {

                // Only when true is the player's current episode moved to the last viewed one.
                if (afterDealWatch) {
                    item.gzdpDrama.currentEpisode = viewDrama.lastViewNo
                }

                item.lastViewNo = viewDrama.lastViewNo
                item.lastViewTime = viewDrama.lastViewTime
                item.unlockedEpisodes = viewDrama.unLockEpisodes
                item.finishedEpisodes = viewDrama.finishEpisodes
                item.viewOrder = viewDrama.viewOrder
                item.receiveFinishAwardNo = viewDrama.receiveFinishAwardNo

                // 刷新观看进度：先初始化为全部锁定，再解锁+观看
                val allLocked =  sortedSetOf<DramaProgress.Episode>().apply {
                    for (i in 1..item.gzdpDrama.totalEpisodes) {
                        add(DramaProgress.Episode.create(i, true))
                    }
                }
                val allUnLocked =  sortedSetOf<DramaProgress.Episode>().apply {
                    item.unlockedEpisodes?.forEach {
                        val parts = it.split(*arrayOf<String>())

                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    for (i in parts[0].toInt()..parts[1].toInt()) {
                                        add(DramaProgress.Episode.create(i, false))
                                    }
                                } else {
                                    add(DramaProgress.Episode.create(parts[0].toInt(), false))
                                }
                            } catch (_: Exception) {

                            }
                        }
                    }

                    // Episodes 1 to unlockIndex are always unlocked; with unlockIndex 0 this range
                    // is empty.
                    for (i in 1..item.unlockIndex) {
                        add(DramaProgress.Episode.create(i, false))
                    }
                }

                // 如果一集即被锁定又被解锁，以解锁为准
                allLocked.removeAll(allUnLocked)
                allLocked.addAll(allUnLocked)

                item.episodes = ArrayList<DramaProgress.Episode>().apply {
                    addAll(allLocked)
                }

                // Finished marks go by list position (number minus 1), so they rely on episodes
                // being 1-based and contiguous, as built above.
                item.finishedEpisodes?.forEach {
                    val parts = it.split(*arrayOf<String>())
                    if (parts.isNotEmpty()) {
                        try {
                            if (parts.size > 1) {
                                for (i in parts[0].toInt()..parts[1].toInt()) {
                                    item.episodes[i - 1].finished = true // 标记观看
                                }
                            } else {
                                item.episodes[parts[0].toInt() - 1].finished = true // 标记观看
                            }
                        } catch (_: Exception) {

                        }
                    }
                }

                return
            }
        }
    }

    fun requestDramaListHistory(callback: (List<DramaProgress>) -> Unit) {
        dramaSourceType { type ->
            // This source keeps no history: answer with an empty list.
            if (type == SOURCE_TYPE_SECONDARY) {
                ThreadUtils2.postToMain { callback(ArrayList()) }
                return@dramaSourceType
            }
            // Reuses the provider list and a successful load for as long as the process runs
            // (MAX_END_TIME), unlike searchDrama's 30-minute window.
            requestAllDramaList(MAX_END_TIME, RequestDramaListHistoryCallback(this@DataCenter) { list ->
                callback(list)
            })
        }
    }

    /**
     * A positive cachedEpisodeCount is returned first. Otherwise the first history entry matching
     * the gzdpDrama id or the ks tube id with a positive viewOrder is stored in cachedEpisodeCount
     * and returned. With no match the answer is userViewOrder + 1, e.g. 3 gives 4.
     */
    fun resolveEpisodeNumber(drama: DramaProgress): Int {
        val episodeNumber = drama.cachedEpisodeCount ?: 0
        if (episodeNumber > 0) {
            return episodeNumber
        }
        val list = cachedDramaList
        if (list != null) {
            for (viewDrama in list) {
                val gzdpDrama = drama.gzdpDrama
                if (gzdpDrama != null && viewDrama.id == gzdpDrama.dramaId.toString()) {
                    val viewOrder = viewDrama.viewOrder
                    if (viewOrder > 0) {
                        drama.cachedEpisodeCount = viewOrder
                        return viewOrder
                    }
                }
                val ksDrama = drama.gzKsDrama
                if (ksDrama != null && viewDrama.id == ksDrama.tubeInfo.tubeId.toString()) {
                    val viewOrder = viewDrama.viewOrder
                    if (viewOrder > 0) {
                        drama.cachedEpisodeCount = viewOrder
                        return viewOrder
                    }
                }
            }
        }
        return userViewOrder + 1
    }

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        // Answer from the cached config when it is there, else load the config first.
        val configInfo = config
        if (configInfo != null) {
            val unlockInfo = configInfo.unlockEpisodeConfigInfo
            if (unlockInfo != null) {
                ThreadUtils2.postToMain { notifyDetail(callback, unlockInfo) }
                return
            }
        }
        // After the gate, 0 is posted when no unlock config exists, so callers always get a
        // number.
        requestIndexNeedConfig { _ ->
            val currentInfo = config
            if (currentInfo != null) {
                val unlockInfo = currentInfo.unlockEpisodeConfigInfo
                if (unlockInfo != null) {
                    ThreadUtils2.postToMain { callback(unlockInfo.globalUnlockEpisode) }
                    return@requestIndexNeedConfig
                }
            }
            ThreadUtils2.postToMain { callback(0) }
        }
    }

    /**
     * fetchConfig reply parsed as RedpackGroup; parse failure and network errors both give null.
     */
    fun requestDramaDetail(callback: (RedpackGroup?) -> Unit) {
        DramaNetModel.getInstance().fetchConfig(
            { response -> dispatchParsed(callback, response) },
            { error -> onRequestError2(callback, error) })
    }

    /**
     * Cached exp and level answer at once and refresh both fields; otherwise the held fields are
     * passed on once the config gate answers, even after a failed load.
     */
    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonStr = JsonCache.toJsonString(jsonObject)
        if (jsonStr != null) {
            try {
                val info = JSON.parseObject(jsonStr, UserInfo::class.java)
                if (info != null) {
                    userExp = info.userExp
                    userLevel = info.userLevel
                    callback(userExp, info.userLevel)
                    return
                }
            } catch (e: Exception) {
            }
        }
        requestIndexNeedConfig { _ ->
            callback(userExp, userLevel)
        }
    }

    /**
     * Builds one DramaRecordResponse per drama type config on TaskExecutor2, each from
     * mergeAndSort over the same loaded list, and logs the elapsed time. With no config the result
     * is an empty list.
     */
    fun requestAllDramaListByHeatType(callback: (List<DramaRecordResponse>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime)
        requestAllDramaList(MAX_TIME) { list ->
            TaskExecutor2.getInstance().execute {
                val result = ArrayList<DramaRecordResponse>()
                config?.dramaTypeConfigs?.forEachIndexed { _, heatType ->
                    if (heatType != null) {
                        val item = DramaRecordResponse()
                        item.code = heatType.type
                        item.message = heatType.typeName
                        item.records = mergeAndSort(heatType.excludeIds, heatType.type,
                            heatType.typeName, heatType.specialIdxConfigs, list)
                        result.add(item)
                    }
                }
                ThreadUtils2.postToMain {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                + (SystemClock.elapsedRealtime() - startElapsedRealtime))
                    callback(result)
                }
            }
        }
    }

    /**
     * false for null, so callers can pass the mode straight from userMode.
     */
    fun startsWithPrefix(str: String?): Boolean {
        if (str != null) {
            return str.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    /**
     * 获取余额信息，先读本地缓存，缓存中没有时请求配置后再回调
     */
    fun loadCachedLotteryInfo(callback: (BalanceInfo) -> Unit) {
        val pairs = JSONObject()
        pairs.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val history: String? = JsonCache.read(pairs)
        if (history != null) {
            try {
                val cacheInfo: UserInfo? = JSON.parseObject(history, UserInfo::class.java)
                if (cacheInfo != null) {
                    userInfo = cacheInfo.balanceInfo
                }
            } catch (e: Exception) {
            }
        }
        val info = userInfo
        if (info != null) {
            info.showBalance = calculateCashOutAmount(info, info.balance.toString())
            ThreadUtils2.postToMain {
                callback(info)
            }
            return
        }
        requestIndexNeedConfig {
            val playInfo = userInfo
            if (playInfo != null) {
                playInfo.showBalance = calculateCashOutAmount(playInfo, playInfo.balance.toString())
                ThreadUtils2.postToMain {
                    callback(playInfo)
                }
            }
        }
    }

    /**
     * 按本地保存的 id 列表请求数据
     */
    fun loadDramaList(callback: (List<DramaProgress>) -> Unit, error: (List<DramaProgress>) -> Unit) {
        val ids = DailyStateStore.getStringList()
        DramaNetModel.getInstance().fetchByIds(
            ids,
            { response ->
                onDramaIdsResponse(callback, error, response)
            },
            { error ->
                onErrorIgnored(error)
            })
    }

    /**
     * The first loaded type is kept for the process; when the config gives none,
     * SOURCE_TYPE_PRIMARY is posted.
     */
    fun dramaSourceType(callback: (Int) -> Unit) {
        val localValue: Int? = cachedSourceType
        if (localValue != null) {
            ThreadUtils2.postToMain {
                callback(localValue)
            }
            return
        }
        requestIndexNeedConfig {
            val configValue: Int? = cachedSourceType
            if (configValue != null) {
                ThreadUtils2.postToMain {
                    callback(configValue)
                }
            } else {
                ThreadUtils2.postToMain {
                    callback(SOURCE_TYPE_PRIMARY)
                }
            }
        }
    }

    /**
     * Returns the cached UserInfo at once, or null. When the statistics date is not today, the
     * today counters are zeroed in the returned object only, not in the cache, and a forced reload
     * is started in the background.
     */
    fun getDramaIndexByCache(): UserInfo? {
        val map = JSONObject()
        map.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cacheStr: String? = JsonCache.read(map)
        var result: UserInfo? = null
        if (cacheStr != null) {
            try {
                val cachedResult: UserInfo? = JSON.parseObject(cacheStr, UserInfo::class.java)
                if (cachedResult != null) {
                    if (!DateUtils.isSameDay(cachedResult.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        val statsData = cachedResult.userStatisticalData
                        if (statsData != null) {
                            statsData.todayAddTicketTimes = 0
                            statsData.todayViewEpisode = 0
                            statsData.todayFinishViewEpisode = 0
                        }
                        requestIndexNeedConfig(MIN_TIMESTAMP) { }
                    }
                    result = cachedResult
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * false for a null string.
     */
    fun containsKeyword(fromInstall: String?): Boolean {
        return fromInstall?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /**
     * 判断提现方式是否为抽奖加等级提现
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        // Same prefix check as isLotteryAndLevelWithdrawVersion, without rewardType.
        getInstance().userMode { withdrawList ->
            if (startsWithPrefix(withdrawList)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    /**
     * 是否是会员用户
     *
     * @param callback 回调函数，返回是否是会员用户
     */
    /**
     * 是否开放会员：配置中带有会员信息
     */
    fun checkHasPrivate(callback: (Boolean) -> Unit) {
        // Runs after the gate whatever its result, so a failed first load answers false.
        requestIndexNeedConfig {
            ThreadUtils2.postToMain { callback(carouselDramas != null) }
        }
    }

    /**
     * 是否已订阅会员且仍在有效期内
     */
    fun checkSubscribe(callback: (Boolean) -> Unit) {
        // Same answer as checkMemberAccess, with MAX_TIME.
        checkMemberAccess { subscribed -> callback(subscribed) }
    }

    /**
     * 领取新人红包奖励
     */
    fun receiveAward(onSuccess: (UserAsset) -> Unit, onFailure: (String) -> Unit) {
        // A network error passes the VolleyError message to onFailure, or an empty string when it
        // has none.
        DramaNetModel.getInstance().receiveAward({ response ->
            onAwardResponse(this, onSuccess, onFailure, response)
        }, { error ->
            ThreadUtils2.postToMain { onFailure(error?.message ?: "") }
        })
    }

    /**
     * A loaded config answers on the caller's thread; otherwise after the gate. Both paths check
     * memberInfo, not the config.
     */
    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (config != null) {
            callback(
                carouselDramas != null
            )
            return
        } else {
            requestIndexNeedConfig {
                callback(carouselDramas != null)
            }
        }
    }

    /**
     * Reports a status and converts the returned amount in onEarnReceiveResponse; on network
     * errors the callback gets null.
     */
    fun searchDramas(type: Int, position: Int, total: Int, price: String?, callback: (String?) -> Unit) {
        DramaNetModel.getInstance().reportStatus(type, position, total, price, { response ->
            DataCenter.onEarnReceiveResponse(
                this@DataCenter,
                callback,
                response
            )
        }) { error ->
            DataCenter.onItemsError(
                callback,
                error
            )
        }
    }

    /**
     * The cached flag replaces the held one; with none cached or held, the config is loaded, and
     * no callback is made if the flag is still missing.
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        val map = JSONObject()
        map.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cacheStr: String? = JsonCache.read(map)
        if (cacheStr != null) {
            try {
                val cachedResult: UserInfo? = JSON.parseObject(cacheStr, UserInfo::class.java)
                if (cachedResult != null) {
                    newUser = cachedResult.newUser
                }
            } catch (e: Exception) {
                // 解析失败时不影响后续网络请求
            }
        }
        val cached = newUser
        if (cached != null) {
            callback(cached)
            return
        }
        requestIndexNeedConfig {
            val apiState = newUser
            if (apiState != null) {
                callback(apiState)
            }
        }
    }

    /**
     * Sets currentDrama, which getCurrentDrama2 and playDrama read, not the field behind
     * getCurrentDrama.
     */
    fun setCurrentUser(dramaWatchProgress: DramaProgress?) {
        this.currentDrama = dramaWatchProgress
    }

    /**
     * The list can be null even with a loaded config when the reply had no member info.
     */
    fun getMemberGoodsConfigs(callback: (List<MemberGoods>?) -> Unit) {
        if (config != null) {
            callback(carouselDramas?.memberGoodsConfigs)
            return
        } else {
            requestIndexNeedConfig {
                callback(carouselDramas?.memberGoodsConfigs)
            }
        }
    }

    fun loadDramaListByUser(
        currentUser: DramaProgress,
        dramaId: Int,
        timeMs: Int,
        callback: ((UserProfile) -> Unit)?,
        error: ((String) -> Unit)?
    ) {
        // Reports play progress for currentUser's drama id; the reply updates balance, tickets,
        // statistics and watch list through parseMovieTicketResponse, and an error sends the
        // status text.
        DramaNetModel.getInstance().reportPlayProgress(
            currentUser.dramaId(),
            dramaId,
            timeMs,
            { response ->
                DataCenter.parseMovieTicketResponse(
                    this@DataCenter,
                    currentUser,
                    callback,
                    error,
                    response
                )
            }) { e -> ThreadUtils2.postToMain { deliverStatusText(error) } }
    }

    /**
     * A loaded config answers with the first matching level's (startExp, endExp). After a load the
     * loop has no break, so each matching entry calls back, and no callback is made when no level
     * matches.
     */
    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        val boundaries = config
        if (boundaries != null) {
            val lvList = boundaries.lvConfigs
            if (lvList != null) {
                for (item in lvList) {
                    if (item.lv == level) {
                        callback(Pair(item.startExp, item.endExp))
                        return
                    }
                }
            }
        }
        requestIndexNeedConfig {
            val currentInfo = config
            if (currentInfo != null) {
                val lvl = currentInfo.lvConfigs
                if (lvl != null) {
                    for (item in lvl) {
                        if (item.lv == level) {
                            callback(Pair(item.startExp, item.endExp))
                        }
                    }
                }
            }
        }
    }

    private var storedIndex: Int = 0
    private var storedCount: Int = 0

    private var checkTime = 0

    /**
     * Refreshes the ticket counts from the cached state, then goes through the gate with a
     * 30-minute max age (1800000 ms) before RequestUserMovieTicketCallback answers.
     */
    fun requestUserMovieTicket(callback: BinaryFunction<Int, Int, Unit>) {
        val jsonObj = JSONObject()
        jsonObj.put(
            StringDecoder.decode(byteArrayOf(),byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )
        val result = JsonCache.toJsonString(jsonObj)
        if (result != null) {
            try {
                val config = JSON.parseObject(result, UserInfo::class.java)
                if (config != null) {
                    currentTicketCount = config.currMovieTicket
                    totalTicketCount = config.totalMovieTicket
                }
            } catch (e: Exception) { }
        }

        checkRecentFetch(30L * 60 * 1000, RequestUserMovieTicketCallback(callback, this))
    }

    /**
     * The newest history entry is index 0; an empty list or null id after the load gives null.
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: Callback2<String?, Unit>) {

        val cached = cachedDramaList
        if (!cached.isNullOrEmpty()) {
            val id = cached[0].id
            if (id != null) {
                newestIDCallBack(id)
                return
            }
        }

        checkRecentFetch {
            val list = cachedDramaList
            if (!list.isNullOrEmpty()) {
                val id = list[0].id
                if (id!= null) {
                    newestIDCallBack.invoke(id)
                    return@checkRecentFetch
                }
            }
            newestIDCallBack.invoke(null)
        }
    }

    /**
     * The callback is posted at the end right away, not after the history lookup: the gate's
     * lambda fills the same dramaItem later when a history entry matches, so the caller holds an
     * object that may still change. Without tubeInfo no lookup is made.
     */
    fun requestDramaDetailKS(ksDrama: KsDramaData, callback: Callback2<DramaProgress?, Unit>) {
        val dramaItem = DramaProgress().apply {
            dramaSourceType = SOURCE_TYPE_SECONDARY
            gzKsDrama = ksDrama
        }

        ksDrama.tubeInfo?.let { tubeData ->
            checkRecentFetch {
                cachedDramaList?.forEach { viewDrama ->
                    if (tubeData.tubeId.toString().equals(viewDrama.id)) {
                        dramaItem.apply {
                            lastViewNo = viewDrama.lastViewNo
                            lastViewTime = viewDrama.lastViewTime
                            unlockedEpisodes = viewDrama.unLockEpisodes
                            finishedEpisodes = viewDrama.finishEpisodes
                            viewOrder = viewDrama.viewOrder
                            receiveFinishAwardNo = viewDrama.receiveFinishAwardNo
                        }

                        val allEpisodes = sortedSetOf<DramaProgress.Episode>().apply {
                            for (i in 1..tubeData.totalEpisodeCount) {
                                add(DramaProgress.Episode.create(i, true))
                            }
                        }

                        // Each entry is either a single episode number or a start/end range
                        val unlocked = sortedSetOf<DramaProgress.Episode>().apply {
                            dramaItem.unlockedEpisodes?.forEach { range ->
                                val parts = range.split(*arrayOf<String>())
                                if (parts.isNotEmpty()) {
                                    try {
                                        if (parts.size > 1) {
                                            var i = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            while (i <= end) {
                                                add(DramaProgress.Episode.create(i, false))
                                                i++
                                            }
                                        } else {
                                            add(DramaProgress.Episode.create(parts[0].toInt(), false))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            // unlockIndex is never set in this method, so this range uses
                            // DramaProgress's default value.
                            val idx = dramaItem.unlockIndex
                            if (idx >= 1) {
                                var i = 1
                                while (i <= idx) {
                                    add(DramaProgress.Episode.create(i, false))
                                    i++
                                }
                            }
                        }

                        allEpisodes.removeAll(unlocked)
                        allEpisodes.addAll(unlocked)
                        dramaItem.episodes = ArrayList<DramaProgress.Episode>().apply {
                            addAll(allEpisodes)
                        }

                        dramaItem.finishedEpisodes?.forEach { range ->
                            val parts = range.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        var i = parts[0].toInt()
                                        val end = parts[1].toInt()
                                        while (i <= end) {
                                            dramaItem.episodes[i - 1].finished = true
                                            i++
                                        }
                                    } else {
                                        val pos = parts[0].toInt() - 1
                                        dramaItem.episodes[pos].finished = true
                                    }
                                } catch (_: Exception) { }
                            }
                        }

                        return@checkRecentFetch
                    }
                }
            }
        }

        ThreadUtils2.postToMain { callback.invoke(dramaItem) }
    }

    /**
     * A loaded config answers at once from memberInfo's carousel list; otherwise
     * CarouselDramasCallback answers after the gate.
     */
    fun getCarouselDramas(callback: Callback2<List<UserInfo.ConfigInfo.RecommendDrama>?, Unit>) {
        val current = config
        if (current != null) {
            callback.invoke(carouselDramas?.carouselDramas)
        } else {
            checkRecentFetch(callback = CarouselDramasCallback(callback, this))
        }
    }

    fun fetchWithdrawInfo(
        callback: Callback2<UserAsset, Unit>?,
        errorCallback: Callback2<String, Unit>?
    ) {
        // fetchHomeTabs replies go through the award parser; errors report text and take one
        // ticket off locally.
        DramaNetModel.getInstance().fetchHomeTabs(
            { response -> onAwardResponse(this, callback, errorCallback, response) },
            { e -> onLoadError(errorCallback, e) }
        )
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: Callback2<UserInfo.WithdrawInfo?, Unit>) {
        // -1 forces a state reload before the next-withdraw lookup.
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(NextBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    /**
     * Answers at once from a loaded config; otherwise after the gate, and not at all if the config
     * is still missing.
     */
    fun getViewFinishEpisodeRatio(callback: Callback2<Double, Unit>) {
        val current = config
        if (current != null) {
            callback.invoke(current.viewFinishEpisodeRatio)
        } else {
            checkRecentFetch {
                val cfg = config
                if (cfg != null) {
                    callback.invoke(cfg.viewFinishEpisodeRatio)
                }
            }
        }
    }

    fun currentBalanceCouldWithDraw(callback: Callback2<Boolean, Unit>) {
        // CouldWithdrawCallback turns the current withdraw lookup into a yes/no answer.
        currentBalanceCouldWithDrawInfo(CouldWithdrawCallback(callback, this))
    }

    /**
     * Network errors here are dropped; callers of loadDramaList get no callback.
     */
    private fun onErrorIgnored(error: VolleyError) { }

    fun requestDramaDetail(dramaId: String, callback: Callback2<DramaProgress?, Unit>) {
        val ids = ArrayList<String>().apply { add(dramaId) }
        // Wraps one id in a list; RequestDramaDetailFirstCallback passes on a single result to
        // callback.
        requestDramaDetail(ids, RequestDramaDetailFirstCallback(callback))
    }

    fun refreshWithShortDelay(callback: Callback2<Boolean, Unit>?) {
        // Rechecks membership, reloading only if the last state load is older than 1000 ms.
        memberUserWhetherItWorks(1000L, callback)
    }

    /**
     * 本地余额加上一笔金额并保存，回调这笔金额
     */
    fun addBalance(amount: String, callback: (String) -> Unit) {
        loadCachedLotteryInfo { info ->
            val balance = DecimalCalculator.addDoubles(info.balance, amount.toDouble())
            updateBalance(balance, null)
            callback.invoke(amount)
        }
    }

    fun getItems(): List<UserInfo.WithdrawInfo>? = withdrawInfos

    /**
     * Returns the held memberInfo, the same object the membership checks test for null.
     */
    internal fun getLastDetail(): UserInfo.MemberInfo? = carouselDramas

    internal fun getCachedList(): List<UserInfo.ViewDrama>? = cachedDramaList

    internal fun getCurrentTicketCount(): Int = currentTicketCount

    internal fun getTotalTicketCount(): Int = totalTicketCount

    internal fun getUserExp(): Long = userExp

    internal fun getUserLevel(): Int = userLevel

    internal fun getCount(): Int = count

    // ---- 播放页（DramaPlayActivity）用到的 ----
    /** 切到某一集时，记为当前剧最后看的一集 */
    fun scanRedPacketHistory(episode: DramaProgress.Episode?) {
        // A null episode returns before any change; otherwise the current drama's lastViewNo
        // becomes the episode index.
        currentDrama?.lastViewNo = episode?.index ?: return
    }

    /** 看完视频后刷新观看视频数：重新拉取用户配置 */
    fun updateWatchVideoCount() = requestIndexNeedConfig(0L) {}

    /** 派对（返利）红包领完：记下这部剧看到的集数 */
    fun playParty(dramaId: String, episode: Int) = playDrama(dramaId, episode) {}

    /** 这部剧是当前在看的剧时记下看到的集数；回调是否是当前在看的剧 */
    fun playDrama(dramaId: String, episode: Int, callback: (Any) -> Unit) {
        // Only the drama held as currentDrama is updated; the callback gets true when it matched
        // dramaId, else false, typed as Any.
        val drama = currentDrama?.takeIf { it.dramaId().toString() == dramaId }
        drama?.lastViewNo = episode
        callback(drama != null)
    }
    // ---- 播放页用到的（完） ----

    private fun dispatchParsed(callback: (RedpackGroup?) -> Unit, response: JSONObject?) {
        // A parse exception becomes null, so callers get null for both a bad body and a failed
        // request.
        val group = try {
            JSON.parseObject(response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), RedpackGroup::class.java)
        } catch (e: Exception) {
            null
        }
        ThreadUtils2.postToMain { callback(group) }
    }

    private fun onDramaListLoaded(callback: (List<DramaProgress>) -> Unit, list: List<DramaProgress>) {
        ThreadUtils2.postToMain { callback(list) }
    }

    /**
     * The Throwable is dropped and an empty list is posted, so a failed zip looks like no dramas.
     */
    private fun onDramaListFailed(callback: (List<DramaProgress>) -> Unit, e: Throwable) {
        ThreadUtils2.postToMain { callback(ArrayList()) }
    }
}



/**
 * File-level error path of requestDramaDetail(callback): the error is ignored and null is posted.
 */
private fun onRequestError2(callback: Callback2<Nothing?, Unit>, e: VolleyError) {
    ThreadUtils2.postToMain {  deliverNull(callback) }
}

private fun deliverNull(callback: Callback2<Nothing?, Unit>) {
    callback.invoke(null)
}

/**
 * These helpers differ only in the decoded text they pass; a null callback is skipped.
 */
private fun notifyMessageIfPresent(callback: Callback2<String, Unit>?) {
    callback?.invoke(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
}

private fun notifyDefaultIfPresent(callback: Callback2<String, Unit>?) {
    callback?.invoke(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
}

private fun notifyPresetIfPresent(callback: Callback2<String, Unit>?) {
    callback?.invoke(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
}

private fun deliverList(
    callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>,
    list: List<UserInfo.WithdrawInfo>
) {
    callback.invoke(list)
}

private fun deliverInt(callback: Callback2<Any?, Unit>, i: Int) {
    callback.invoke(i)
}

/**
 * A null list is replaced with a new empty ArrayList before delivery.
 */
private fun deliverListOrEmpty(list: List<UserInfo.WithdrawInfo>?, callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>) {
    callback.invoke(list ?: ArrayList<UserInfo.WithdrawInfo>())
}

private fun deliverListResult(
    callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>,
    list: List<UserInfo.WithdrawInfo>
) {
    callback.invoke(list)
}

/**
 * Passes null straight through, on the caller's thread.
 */
private fun deliverNullChecked(callback: Callback2<Nothing?, Unit>) {
    callback.invoke(null)
}

/**
 * 数据中心
 */









