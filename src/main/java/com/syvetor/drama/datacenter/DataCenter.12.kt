package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.JsonCache
import unnamed.ThreadUtils2

class DataCenter private constructor() {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(),
            byteArrayOf())
        const val DRAMA_ITEM_TYPE = 2

        private const val MIN_TIMESTAMP = Long.MIN_VALUE
        private const val TIMEOUT_MS = 30 * 1000L
        private const val TEN_MINUTES_MS = 10 * 60 * 1000L
        private const val MAX_TIME = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        val instance: DataCenter
            get() = dataCenter
    }

    private var requestCount = 0

    private var cachedDramaList: List<UserInfo.ViewDrama>? = null

    private var retryCount = 0
    private var lastUpdateTime = MIN_TIMESTAMP

    private var config: UserInfo.ConfigInfo? = null

    private var withdrawInfos: List<UserInfo.WithdrawInfo>? = null

    private var carouselDramas: UserInfo.MemberInfo? = null

    private var checkTime = 0

    private val pendingCallbacks = CopyOnWriteArrayList<Callback2<Boolean, Unit>>()

    private var currentPage2 = 0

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
                    retryCount = config.currMovieTicket
                    currentPage2 = config.totalMovieTicket
                }
            } catch (e: Exception) { }
        }

        checkRecentFetch(30L * 60 * 1000, UserMovieTicketCallback(callback, this))
    }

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
            val list = getCachedList(this)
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

    fun requestDramaDetailKS(ksDrama: KsDramaData, callback: Callback2<DramaProgress?, Unit>) {
        val dramaItem = DramaProgress().apply {
            dramaSourceType = 2
            gzKsDrama = ksDrama
        }

        ksDrama.tubeData?.let { tubeData ->
            checkRecentFetch {
                getCachedList(this)?.forEach { viewDrama ->
                    if (tubeData.id.toString().equals(viewDrama.id)) {
                        dramaItem.apply {
                            lastViewNo = viewDrama.lastViewNo
                            lastViewTime = viewDrama.lastViewTime
                            unlockedEpisodes = viewDrama.unLockEpisodes
                            finishedEpisodes = viewDrama.finishEpisodes
                            viewOrder = viewDrama.viewOrder
                            receiveFinishAwardNo = viewDrama.receiveFinishAwardNo
                        }

                        val allEpisodes = sortedSetOf<DramaProgress.Episode>().apply {
                            for (i in 1..tubeData.episodeCount) {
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

        ThreadUtils2.postToMain { notifyItem(callback, dramaItem) }
    }

    fun getCarouselDramas(callback: Callback2<List<UserInfo.ConfigInfo.RecommendDrama?>?, Unit>) {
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
        DramaNetModel.dramaNetModel.fetchHomeTabs(
            { response -> handleAwardResponse(this, callback, errorCallback, response) },
            { e -> onLoadError(errorCallback, e) }
        )
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: Callback2<UserInfo.WithdrawInfo, Unit>) {
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(NextBalanceWithdrawCallback(this, withdrawInfoFun))
        }
    }

    fun getViewFinishEpisodeRatio(callback: Callback2<Double, Unit>) {
        val current = config
        if (current != null) {
            callback.invoke(current.viewFinishEpisodeRatio)
        } else {
            checkRecentFetch {
                val cfg = getCurrentInfo(this)
                if (cfg != null) {
                    callback.invoke(cfg.viewFinishEpisodeRatio)
                }
            }
        }
    }

    fun currentBalanceCouldWithDraw(callback: Callback2<Boolean, Unit>) {
        currentBalanceWithdrawInfo(CurrentBalanceCallback(callback, this))
    }

    private fun onErrorIgnored(error: VolleyError) { }

    fun requestDramaDetail(dramaId: String, callback: Callback2<DramaProgress?, Unit>) {
        val ids = ArrayList<String>().apply { add(dramaId) }
        requestDramaDetail(ids, DramaDetailCallback(callback))
    }

    fun refreshWithShortDelay(callback: Callback2<Boolean, Unit>?) {
        checkMemberWorks(1000L, callback)
    }
}
